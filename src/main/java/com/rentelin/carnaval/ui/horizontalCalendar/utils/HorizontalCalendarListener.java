package com.rentelin.carnaval.ui.horizontalCalendar.utils;

import com.rentelin.carnaval.ui.horizontalCalendar.HorizontalCalendarView;

import java.util.Calendar;

/**
 * Only onDateSelected must be implemented. onCalendarScroll does nothing and onDateLongClicked
 * returns false unless a subclass overrides them.
 */
public abstract class HorizontalCalendarListener {

    /**
     * Performs an action when date is selected
     *
     * @param date      calendar from selected date
     * @param position  recyclerview position from selected date
     */
    public abstract void onDateSelected(Calendar date, int position);

    /**
     * Performs an action when calendar scrolled
     *
     * @param calendarView the calendar view
     * @param dx horizontal scrolled distance in pixels. +x means scrolled right
     * @param dy vertical scrolled distance in pixels. +y means scrolled down
     */
    public void onCalendarScroll(HorizontalCalendarView calendarView, int dx, int dy) {}


    /**
     * Performs an action when date is LONG-pressed.
     *
     * @param date      calendar from selected date
     * @param position  recyclerview position from selected date
     */

    public boolean onDateLongClicked(Calendar date, int position) {return false;}
}
