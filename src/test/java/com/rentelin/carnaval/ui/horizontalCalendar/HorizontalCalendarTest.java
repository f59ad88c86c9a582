/*
 * Robolectric tests of the horizontal date strip. setUp pins the default time zone, inflates the
 * calendar layout in a bare activity, and builds the strip with a fixed range and seven visible
 * cells. It then attaches session dates and records each onDateSelected call in chosen. The tests
 * read positions, dates and selection, bind single cells to compare circle colours, and build one
 * mode-1 adapter of their own. tearDown puts the earlier default zone back so other tests in the
 * same JVM are not affected.
 */
package com.rentelin.carnaval.ui.horizontalCalendar;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.rentelin.carnaval.AppUtilities;
import com.rentelin.carnaval.R;
import com.rentelin.carnaval.model.SesionDate;
import com.rentelin.carnaval.ui.horizontalCalendar.adapter.CarnavalDaysAdapter;
import com.rentelin.carnaval.ui.horizontalCalendar.adapter.DateViewHolder;
import com.rentelin.carnaval.ui.horizontalCalendar.utils.HorizontalCalendarListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

/**
 * The strip's rules, on the strip Calendar20Fragment builds: 18/01/2020 to 21/02/2020, seven days
 * on screen, the 2020 phase bounds.
 */
@RunWith(RobolectricTestRunner.class)
public class HorizontalCalendarTest {

    /**
     * Default zone saved before setUp changes it and restored in tearDown; every Calendar from
     * date() takes whichever default is set at that moment.
     */
    private TimeZone zone;
    private AppCompatActivity activity;
    private HorizontalCalendar calendar;
    /**
     * One entry per listener call, formed as the position, a space, then the formatted day; JUnit
     * makes a new instance per test method, so it starts empty in each test.
     */
    private final List<String> chosen = new ArrayList<>();

    @Before
    public void setUp() {
        zone = TimeZone.getDefault();
        // Set before any Calendar is built, so the days produced by date() fall in this zone
        // whatever the host default is.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Madrid"));
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setContentView(R.layout.fragment_calendar_20);
        // The Builder takes the content root, the id of the strip view and the activity; the range
        // includes both ends, which gives the 35 days counted in the first test.
        calendar = new HorizontalCalendar.Builder(activity.findViewById(android.R.id.content), R.id.calendarView, activity)
                .range(date(2020, 0, 18), date(2020, 1, 21))
                .datesNumberOnScreen(7)
                .build();
        // The circle colours and the mode-1 span asserted below depend on these session values.
        calendar.setSesionDate(sesion());
        calendar.setCalendarListener(new HorizontalCalendarListener() {
            @Override
            public void onDateSelected(Calendar date, int position) {
                // AppUtilities formats the day with two-digit day and month separated by slashes,
                // the same form the assertions compare against.
                chosen.add(position + " " + AppUtilities.getStringFromCalendar(date));
            }
        });
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void positionsAreDaysAfterTheShiftCells() {
        // With seven cells on screen there are three padding cells at each end, so the item count
        // is the 35 days plus 6.
        assertEquals(3, calendar.getShiftCells());
        assertEquals(35 + 2 * 3, calendar.getCalendarView().getAdapter().getItemCount());
        // Padding cells still map to dates: getDateAt(p) is the range start plus (p - 3) days, so
        // position 0 lies three days before the start and position 37 = 3 + 34 is the last day.
        assertEquals("15/01/2020", AppUtilities.getStringFromCalendar(calendar.getDateAt(0)));
        assertEquals("18/01/2020", AppUtilities.getStringFromCalendar(calendar.getDateAt(3)));
        assertEquals("21/02/2020", AppUtilities.getStringFromCalendar(calendar.getDateAt(37)));
        // At first the first day is chosen.
        assertEquals("18/01/2020", AppUtilities.getStringFromCalendar(calendar.getSelectedDate()));
    }

    @Test
    public void dayCircleShowsThePhase() {
        // Position 3 + days after 18/01. The fixed days (19/01, 07/02) come before the ranges.
        assertEquals(color(R.drawable.circle_shape_semis), circleAt(4));         // 19/01
        // Each expected colour is read from a freshly loaded phase drawable, because the bound
        // background is a different drawable instance and only its solid colour can be compared.
        assertEquals(color(R.drawable.circle_shape_preliminares), circleAt(10)); // 25/01
        assertEquals(color(R.drawable.circle_shape_final), circleAt(23));        // 07/02
        assertEquals(color(R.drawable.circle_shape_cuartos), circleAt(26));      // 10/02
        assertEquals(color(R.drawable.circle_shape_semis), circleAt(33));        // 17/02
        // Offset 33 from the start gets the transparent shape, since the session values place it
        // in no phase.
        assertEquals(color(R.drawable.circle_shape_tranparent), circleAt(36));   // 20/02
        assertEquals(color(R.drawable.circle_shape_final), circleAt(37));        // 21/02
    }

    @Test
    public void aDayOutsideTheRangeKeepsTheSelection() {
        // None of these four calls reaches a day inside the range: one day before the start, one
        // day after the end, goToday, and centring on a padding cell. The selection therefore
        // stays at position 3 and the listener is never called.
        calendar.selectDate(date(2020, 0, 17), true);
        calendar.selectDate(date(2020, 1, 22), false);
        calendar.goToday(true);
        calendar.centerCalendarToPosition(1);
        assertEquals(3, calendar.getSelectedDatePosition());
        assertEquals(Collections.emptyList(), chosen);

        // Days inside the range move the selection and call the listener whether the boolean
        // argument is true or false; offsets 23 and 34 give positions 26 and 37.
        calendar.selectDate(date(2020, 1, 10), true);
        calendar.selectDate(date(2020, 1, 21), false);
        assertEquals(37, calendar.getSelectedDatePosition());
        assertEquals(Arrays.asList("26 10/02/2020", "37 21/02/2020"), chosen);
    }

    @Test
    public void modeOneCountsItsDaysFromTheQuarterFinalStart() {
        // In mode 1 the span comes from the session values, not from the two range dates passed
        // here. Position 3 is the first day of that span, and the count is 7 days plus 6 padding
        // cells.
        CarnavalDaysAdapter adapter = new CarnavalDaysAdapter(calendar, date(2020, 0, 18), date(2020, 1, 21),
                null, null, activity, sesion(), 1);
        assertEquals("09/02/2020", AppUtilities.getStringFromCalendar(adapter.getItem(3)));
        assertEquals(7 + 2 * 3, adapter.getItemCount()); // 09/02 to 15/02
    }

    /**
     * Eleven epoch-millisecond values in the order the SesionDate constructor takes them; the
     * phase colours and the mode-1 span asserted above rely on them.
     */
    private static SesionDate sesion() {
        return new SesionDate(1579374000000L, 1579460400000L, 1581102000000L, 1581188400000L,
                1579546800000L, 1581015600000L, 1581274800000L, 1581793200000L, 1581879600000L,
                1582138800000L, 1582311600000L);
    }

    /**
     * A fresh holder is created and bound directly, without layout or recycling, so any position
     * can be checked even when it is off screen.
     */
    private int circleAt(int position) {
        CarnavalDaysAdapter adapter = (CarnavalDaysAdapter) calendar.getCalendarView().getAdapter();
        DateViewHolder holder = adapter.onCreateViewHolder(calendar.getCalendarView(), 0);
        adapter.onBindViewHolder(holder, position);
        View middle = holder.itemView.findViewById(R.id.hc_text_middle);
        // For a solid-colour GradientDrawable, getColor returns a ColorStateList; its default
        // colour is the value compared.
        return ((GradientDrawable) middle.getBackground()).getColor().getDefaultColor();
    }

    private int color(int drawable) {
        return ((GradientDrawable) activity.getDrawable(drawable)).getColor().getDefaultColor();
    }

    /**
     * Months are zero-based, so 0 is January. set leaves the time of day as getInstance found it,
     * so two calls for the same day can differ in milliseconds.
     */
    private static Calendar date(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        return calendar;
    }
}
