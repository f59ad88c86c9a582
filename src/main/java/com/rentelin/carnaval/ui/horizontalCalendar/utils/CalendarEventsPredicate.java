/*
 * Callback contract that returns the calendar events belonging to a given date.
 */
package com.rentelin.carnaval.ui.horizontalCalendar.utils;

import com.rentelin.carnaval.ui.horizontalCalendar.model.CalendarEvent;

import java.util.Calendar;
import java.util.List;

public interface CalendarEventsPredicate {
    List<CalendarEvent> events(Calendar date);
}
