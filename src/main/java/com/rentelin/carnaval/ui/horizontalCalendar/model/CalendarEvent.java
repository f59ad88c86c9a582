package com.rentelin.carnaval.ui.horizontalCalendar.model;

/**
 * An event of a day, shown as a dot of its colour under the day.
 */
public class CalendarEvent {

    private final int color;

    public CalendarEvent(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
