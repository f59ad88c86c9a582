package com.rentelin.carnaval.ui.horizontalCalendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentelin.carnaval.R;
import com.rentelin.carnaval.UtilsUI;
import com.rentelin.carnaval.model.SesionDate;
import com.rentelin.carnaval.ui.coac.calendar.CalendarLayoutManager;
import com.rentelin.carnaval.ui.horizontalCalendar.adapter.CarnavalDaysAdapter;
import com.rentelin.carnaval.ui.horizontalCalendar.model.CalendarItemStyle;
import com.rentelin.carnaval.ui.horizontalCalendar.model.HorizontalCalendarConfig;
import com.rentelin.carnaval.ui.horizontalCalendar.utils.HorizontalCalendarListener;

import java.util.Calendar;

/**
 * Horizontal strip of days shown in a {@link HorizontalCalendarView}. Position getShiftCells() is
 * the first day of the range, and the shift cells on both sides let the first and last days reach
 * the centre. Choosing a day selects it, centres it and calls the listener's onDateSelected;
 * scrolling calls onCalendarScroll.
 */
public class HorizontalCalendar {

    private final View rootView;
    private final int calendarId;
    private final Context context;
    private HorizontalCalendarView calendarView;
    private CarnavalDaysAdapter mCalendarAdapter;
    private HorizontalCalendarListener calendarListener;

    // Kept by reference: the adapter writes the session's bounds into these objects.
    private final Calendar startDate;
    private final Calendar endDate;
    private final int numberOfDatesOnScreen;
    private final HorizontalCalendarConfig config;
    private final CalendarItemStyle defaultStyle;
    private final CalendarItemStyle selectedItemStyle;

    // At first the first day of the range is selected.
    private int selectedItemPosition;

    HorizontalCalendar(Builder builder, HorizontalCalendarConfig config) {
        this.rootView = builder.rootView;
        this.calendarId = builder.viewId;
        this.context = builder.context;
        this.startDate = builder.startDate;
        this.endDate = builder.endDate;
        this.numberOfDatesOnScreen = builder.numberOfDatesOnScreen;
        this.config = config;
        this.defaultStyle = new CalendarItemStyle(Color.GRAY, Color.BLACK, Color.GRAY, null);
        this.selectedItemStyle = new CalendarItemStyle(Color.BLACK, Color.BLACK, Color.BLACK,
                new ColorDrawable(Color.parseColor("#1F000000")));
    }

    void init() {
        calendarView = rootView.findViewById(calendarId);
        calendarView.setHasFixedSize(true);
        calendarView.setLayoutManager(new CalendarLayoutManager(context));
        selectedItemPosition = getShiftCells();

        mCalendarAdapter = new CarnavalDaysAdapter(this, startDate, endDate, null, null, context, null, 0);
        calendarView.setAdapter(mCalendarAdapter);

        calendarView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (calendarListener != null) {
                    calendarListener.onCalendarScroll(calendarView, dx, dy);
                }
            }
        });
    }

    /**
     * Gives the strip the session's days (from getSc to getF) and its phase bounds.
     */
    public void setSesionDate(SesionDate sesionDate) {
        mCalendarAdapter = new CarnavalDaysAdapter(this, startDate, endDate, null, null, context, sesionDate, 0);
        calendarView.setAdapter(mCalendarAdapter);
    }

    public void refresh() {
        mCalendarAdapter.notifyDataSetChanged();
    }

    public void goToday(boolean immediate) {
        selectDate(Calendar.getInstance(), immediate);
    }

    /**
     * Selects the given day. A day outside the range keeps the current selection.
     *
     * @param immediate true jumps straight to the day, false scrolls smoothly to it
     */
    public void selectDate(Calendar date, boolean immediate) {
        int position = positionOfDate(date);
        if (position == -1) {
            return;
        }
        if (immediate) {
            ((LinearLayoutManager) calendarView.getLayoutManager())
                    .scrollToPositionWithOffset(position - getShiftCells(), 0);
            selectPosition(position);
        } else {
            centerCalendarToPosition(position);
        }
    }

    /**
     * Selects the day at the position and scrolls so that it comes to the centre. Shift cells are
     * outside the range and keep the current selection.
     */
    public void centerCalendarToPosition(int position) {
        if (position < getShiftCells() || position >= mCalendarAdapter.getItemCount() - getShiftCells()) {
            return;
        }
        // Scrolling to the cell shiftCells beyond the day on the side it lies brings the day to the
        // centre.
        int locationToScroll = UtilsUI.calculateRelativeCenterPosition(position,
                calendarView.getPositionOfCenterItem(), getShiftCells());
        if (locationToScroll != position) {
            calendarView.smoothScrollToPosition(locationToScroll);
        }
        selectPosition(position);
    }

    private void selectPosition(int position) {
        int oldPosition = selectedItemPosition;
        selectedItemPosition = position;
        // A payload makes the adapter reapply only the style of both cells.
        mCalendarAdapter.notifyItemChanged(oldPosition, "UPDATE_SELECTOR");
        mCalendarAdapter.notifyItemChanged(position, "UPDATE_SELECTOR");
        if (calendarListener != null) {
            calendarListener.onDateSelected(getDateAt(position), position);
        }
    }

    /**
     * @return the adapter position of the day, or -1 when the day is outside the range
     */
    private int positionOfDate(Calendar date) {
        // daysBetween zeroes the time of its arguments, so it gets copies.
        int days = UtilsUI.daysBetween((Calendar) startDate.clone(), (Calendar) date.clone());
        int lastDay = UtilsUI.daysBetween((Calendar) startDate.clone(), (Calendar) endDate.clone());
        if (days < 0 || days > lastDay) {
            return -1;
        }
        return days + getShiftCells();
    }

    public Calendar getSelectedDate() {
        return mCalendarAdapter.getItem(selectedItemPosition);
    }

    public int getSelectedDatePosition() {
        return selectedItemPosition;
    }

    public Calendar getDateAt(int position) throws IndexOutOfBoundsException {
        return mCalendarAdapter.getItem(position);
    }

    public HorizontalCalendarListener getCalendarListener() {
        return calendarListener;
    }

    public void setCalendarListener(HorizontalCalendarListener calendarListener) {
        this.calendarListener = calendarListener;
    }

    public HorizontalCalendarView getCalendarView() {
        return calendarView;
    }

    public Context getContext() {
        return context;
    }

    public int getNumberOfDatesOnScreen() {
        return numberOfDatesOnScreen;
    }

    /**
     * @return the number of cells before the first day and after the last one, half the dates on
     * screen
     */
    public int getShiftCells() {
        return numberOfDatesOnScreen / 2;
    }

    public HorizontalCalendarConfig getConfig() {
        return config;
    }

    public CalendarItemStyle getDefaultStyle() {
        return defaultStyle;
    }

    public CalendarItemStyle getSelectedItemStyle() {
        return selectedItemStyle;
    }

    public static class Builder {

        final View rootView;
        final int viewId;
        final Context context;

        Calendar startDate;
        Calendar endDate;
        int numberOfDatesOnScreen = 5;
        private ConfigBuilder configBuilder;

        /**
         * @param rootView the view that holds the {@link HorizontalCalendarView}
         * @param viewId   the id of the {@link HorizontalCalendarView} in rootView
         */
        public Builder(View rootView, int viewId, Context context) {
            this.rootView = rootView;
            this.viewId = viewId;
            this.context = context;
        }

        public Builder range(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder datesNumberOnScreen(int numberOfItemsOnScreen) {
            this.numberOfDatesOnScreen = numberOfItemsOnScreen;
            return this;
        }

        public ConfigBuilder configure() {
            if (configBuilder == null) {
                configBuilder = new ConfigBuilder(this);
            }
            return configBuilder;
        }

        public HorizontalCalendar build() {
            HorizontalCalendar horizontalCalendar = new HorizontalCalendar(this, configure().createConfig());
            horizontalCalendar.init();
            return horizontalCalendar;
        }
    }

    /**
     * Formats and sizes of the texts of each day cell.
     */
    public static class ConfigBuilder {

        private final Builder calendarBuilder;
        private float sizeMiddleText = 24;

        ConfigBuilder(Builder calendarBuilder) {
            this.calendarBuilder = calendarBuilder;
        }

        public ConfigBuilder sizeMiddleText(float size) {
            this.sizeMiddleText = size;
            return this;
        }

        public Builder end() {
            return calendarBuilder;
        }

        HorizontalCalendarConfig createConfig() {
            return new HorizontalCalendarConfig("MMM", "dd", "EEE", 14, sizeMiddleText, 14,
                    true, true, ContextCompat.getColor(calendarBuilder.context, R.color.colorAccent));
        }
    }
}
