package com.rentelin.carnaval.ui.horizontalCalendar.utils;

import com.rentelin.carnaval.ui.horizontalCalendar.model.CalendarItemStyle;

import java.util.Calendar;

public interface HorizontalCalendarPredicate {
    /**
     * Given a day, returns true when it matches (for example, when it is disabled).
     */
    boolean test(Calendar date);

    /**
     * The style of the days that match.
     */
    CalendarItemStyle style();
}
