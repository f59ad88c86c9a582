package com.rentelin.carnaval.ui.horizontalCalendar.adapter;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.View;

import com.rentelin.carnaval.R;
import com.rentelin.carnaval.UtilsUI;
import com.rentelin.carnaval.model.SesionDate;
import com.rentelin.carnaval.ui.horizontalCalendar.HorizontalCalendar;
import com.rentelin.carnaval.ui.horizontalCalendar.model.HorizontalCalendarConfig;
import com.rentelin.carnaval.ui.horizontalCalendar.utils.CalendarEventsPredicate;
import com.rentelin.carnaval.ui.horizontalCalendar.utils.HorizontalCalendarPredicate;

import java.util.Calendar;
import java.util.List;

/**
 * Each position maps to one day counted from baseDate. Shift cells pad both ends of the real day
 * range.
 */
public class CarnavalDaysAdapter extends HorizontalCalendarBaseAdapter<DateViewHolder, Calendar> {


    Calendar baseDate = Calendar.getInstance(); // calendar that is a reference to generate the date list
    Calendar preliminaryStart = Calendar.getInstance();
    final Calendar preliminaryEnd = Calendar.getInstance();
    final Calendar quarterStart = Calendar.getInstance();
    final Calendar quarterEnd = Calendar.getInstance();
    final Calendar semiStart = Calendar.getInstance();
    final Calendar semiEnd = Calendar.getInstance();
    Calendar finalDate = Calendar.getInstance();
    Context context;


    public CarnavalDaysAdapter(HorizontalCalendar horizontalCalendar,
                               Calendar startDate,
                               Calendar endDate,
                               HorizontalCalendarPredicate disabledPredicate,
                               CalendarEventsPredicate eventsPredicate,
                               Context context, SesionDate sesion, int mode) {
        // The base constructor has already applied the session and computed itemsCount before
        // anything below runs.
        super(R.layout.hc_item_calendar,
                horizontalCalendar,
                startDate,
                endDate,
                disabledPredicate,
                eventsPredicate,
                sesion);

        // Without a session the passed dates are used as they are. preliminaryStart and finalDate
        // then refer to the caller's objects rather than copies.
        if (sesion == null) {
            preliminaryStart = startDate;
            baseDate = startDate;
            finalDate = endDate;

        } else {
            if (mode == 0) {

                // Mode 0 spans the whole range from getSc to getF. baseDate gets the same start,
                // so day zero in getItem matches startDate.
                this.startDate.setTimeInMillis(sesion.getSc()); //comienzo calendario
                this.baseDate.setTimeInMillis(sesion.getSc());
                preliminaryStart.setTimeInMillis(sesion.getPi());
                preliminaryEnd.setTimeInMillis(sesion.getPf());
                quarterStart.setTimeInMillis(sesion.getCi());
                quarterEnd.setTimeInMillis(sesion.getCf());
                semiStart.setTimeInMillis(sesion.getSi());
                semiEnd.setTimeInMillis(sesion.getSf());
                finalDate.setTimeInMillis(sesion.getF());
                this.endDate.setTimeInMillis(sesion.getF());

                // Every bound is cut to midnight so the inclusive millisecond comparisons in
                // applyStyle line up with whole days.
                UtilsUI.zeroTime(this.startDate);
                UtilsUI.zeroTime(this.baseDate);
                UtilsUI.zeroTime(preliminaryStart);
                UtilsUI.zeroTime(preliminaryEnd);
                UtilsUI.zeroTime(quarterStart);
                UtilsUI.zeroTime(quarterEnd);
                UtilsUI.zeroTime(semiStart);
                UtilsUI.zeroTime(semiEnd);
                UtilsUI.zeroTime(finalDate);
                UtilsUI.zeroTime(this.endDate);
            } else if (mode == 1) {
                // Mode 1 only narrows startDate and endDate to the getCi..getCf range, and baseDate
                // and the count follow them. Any other mode keeps the dates set by the base
                // constructor.
                this.startDate.setTimeInMillis(sesion.getCi());
                this.baseDate.setTimeInMillis(sesion.getCi());
                this.endDate.setTimeInMillis(sesion.getCf());
                UtilsUI.zeroTime(this.startDate);
                UtilsUI.zeroTime(this.baseDate);
                UtilsUI.zeroTime(this.endDate);
                itemsCount = calculateItemsCount(this.startDate, this.endDate);
            }
        }
    }


    /**
     * Create an instance of {@link DateViewHolder}
     *
     * @param itemView  the inflated view of a item
     * @param cellWidth the with of a item cell
     * @return {@link DateViewHolder}
     */
    @Override
    protected DateViewHolder createViewHolder(View itemView, int cellWidth) {
        DateViewHolder vh = new DateViewHolder(itemView);
        // cellWidth comes from the base adapter and depends on the number of dates shown on
        // screen.
        vh.layoutContent.setMinimumWidth(cellWidth); //set the with of item cell
        return vh;
    }

    /**
     * Configure the item cell
     *
     * @param holder   the item holder instance
     * @param position the position of item in adapter
     */
    @Override
    public void onBindViewHolder(DateViewHolder holder, int position) {

        // The config is read on every bind, so format and size changes show up when cells are
        // rebound.
        Calendar item = getItem(position);
        HorizontalCalendarConfig config = horizontalCalendar.getConfig();
        //set the cell selector color
        Integer selectorColor = horizontalCalendar.getConfig().getSelectorColor();
        if (selectorColor != null) {
            holder.selectionView.setBackgroundColor(selectorColor);
        }

        holder.textMiddle.setText(DateFormat.format(config.getFormatMiddleText(), item));
        holder.textMiddle.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.getSizeMiddleText());

        if (config.isShowTopText()) {
            holder.textTop.setText(DateFormat.format(config.getFormatTopText(), item));
            holder.textTop.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.getSizeTopText());
        } else {
            holder.textTop.setVisibility(View.GONE);
        }

        if (config.isShowBottomText()) {
            holder.textBottom.setText(DateFormat.format(config.getFormatBottomText(), item));
            holder.textBottom.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.getSizeBottomText());
        } else {
            holder.textBottom.setVisibility(View.GONE);
        }

        showEvents(holder, item);

        applyStyle(holder, item, position);
    }

    @Override
    public void onBindViewHolder(DateViewHolder holder, int position, List<Object> payloads) {
        // With any payload only the style is reapplied. Texts and events stay as they were last
        // bound.
        if (payloads == null || payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            applyStyle(holder, getItem(position), position);
        }
    }

    /**
     * Return an instance of {@link Calendar} on the position requested.
     * if the position is greater than items in adapter
     * {@link java.lang.IndexOutOfBoundsException} is thrown
     *
     * @param position the position that is wanted in the adapter
     * @return an instance of {@link Calendar}
     */
    public Calendar getItem(int position) throws IndexOutOfBoundsException {
        if (position >= itemsCount) {
            throw new IndexOutOfBoundsException();
        }
        // Shift cells come before the first real day, so low positions give days before baseDate.
        // For example, with 2 shift cells position 0 is baseDate minus 2 days and position 2 is
        // baseDate itself.
        int day = position - horizontalCalendar.getShiftCells();

        // Cloning keeps baseDate unchanged across calls.
        Calendar calendar = (Calendar) baseDate.clone();
        calendar.add(Calendar.DAY_OF_MONTH, day);

        return calendar;
    }

    /**
     * Method needs to know the number of items that the adapter will have.
     * You need to pass a Calendar instance that represents the first day
     * and other that represents the last day of the calendar and
     * this method will calculate the number of items between them,
     * including the shift cells on both sides.
     *
     * @param startDate Calendar instance that represents the start date
     * @param endDate   Calendar instance that represents the end date
     * @return the days between both dates plus one, plus the shift cells on both sides
     */
    @Override
    protected int calculateItemsCount(Calendar startDate, Calendar endDate) {
        // For example, dates 9 days apart with 3 shift cells give 9 + 1 + 6 = 16 items. This runs
        // from the base constructor, so it may use only base fields such as horizontalCalendar.
        return UtilsUI.daysBetween(startDate, endDate) + 1 + horizontalCalendar.getShiftCells() * 2;
    }

}
