/*
 * Serves as the base RecyclerView adapter for a horizontal strip of date cells, with subclasses
 * supplying the holder, the date at each position and the item count. The constructor keeps the
 * date range and the optional disabled and events predicates. When a session is given, it copies
 * the session's phase boundaries into its own Calendars. onCreateViewHolder inflates each cell,
 * sizes it and wires its click listeners and event grid; subclasses then call showEvents and
 * applyStyle while binding. applyStyle picks a text style from the disabled and selected state,
 * then gives the middle text a coloured background by the phase the date falls in.
 */
package com.rentelin.carnaval.ui.horizontalCalendar.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentelin.carnaval.AppUtilities;
import com.rentelin.carnaval.R;
import com.rentelin.carnaval.UtilsUI;
import com.rentelin.carnaval.model.SesionDate;
import com.rentelin.carnaval.ui.horizontalCalendar.HorizontalCalendar;
import com.rentelin.carnaval.ui.horizontalCalendar.model.CalendarEvent;
import com.rentelin.carnaval.ui.horizontalCalendar.model.CalendarItemStyle;
import com.rentelin.carnaval.ui.horizontalCalendar.utils.CalendarEventsPredicate;
import com.rentelin.carnaval.ui.horizontalCalendar.utils.HorizontalCalendarListener;
import com.rentelin.carnaval.ui.horizontalCalendar.utils.HorizontalCalendarPredicate;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public abstract class HorizontalCalendarBaseAdapter<VH extends DateViewHolder, T extends Calendar>
        extends RecyclerView.Adapter<VH> {
    /**
     * Phase boundaries read by the middle-text branch of applyStyle. A subclass in this package
     * that declares fields with these names hides them, and this class still reads only its own
     * copies.
     */
    final Calendar preliminaryStart = Calendar.getInstance();
    final Calendar preliminaryEnd = Calendar.getInstance();
    final Calendar quarterStart = Calendar.getInstance();
    final Calendar quarterEnd = Calendar.getInstance();
    final Calendar semiStart = Calendar.getInstance();
    final Calendar semiEnd = Calendar.getInstance();
    final HorizontalCalendar horizontalCalendar;
    /**
     * These are the caller's Calendar objects, not copies, so setting them from a session below
     * also changes the caller's instances.
     */
    protected Calendar startDate;
    protected Calendar endDate;
    private final int itemResId;
    private final HorizontalCalendarPredicate disablePredicate;
    private final CalendarEventsPredicate eventsPredicate;
    private final int cellWidth;
    private CalendarItemStyle disabledItemStyle;
    /**
     * Kept in step with the range by the constructor and update; subclasses may reassign it after
     * narrowing the range.
     */
    protected int itemsCount;

    protected HorizontalCalendarBaseAdapter(int itemResId,
                                            HorizontalCalendar horizontalCalendar,
                                            Calendar startDate,
                                            Calendar endDate,
                                            HorizontalCalendarPredicate disabledPredicate,
                                            CalendarEventsPredicate eventsPredicate,
                                            SesionDate sesion) {
        this.itemResId = itemResId;
        this.horizontalCalendar = horizontalCalendar;
        disablePredicate = disabledPredicate;

        this.startDate = startDate;
        this.endDate = endDate;

        if (disablePredicate != null) {
            // The style object returned by the predicate is changed in place, so all three text
            // colours become light gray no matter what the predicate set.
            disabledItemStyle = disablePredicate.style();

            disabledItemStyle.setColorBottomText(Color.LTGRAY);
            disabledItemStyle.setColorTopText(Color.LTGRAY);
            disabledItemStyle.setColorMiddleText(Color.LTGRAY);
        }

        this.eventsPredicate = eventsPredicate;

        // Session values are read as epoch milliseconds for the calendar start, each phase's start
        // and end, and the final date.
        if (sesion != null) {
            this.startDate.setTimeInMillis(sesion.getSc()); //comienzo calendario
            preliminaryStart.setTimeInMillis(sesion.getPi());
            preliminaryEnd.setTimeInMillis(sesion.getPf());
            quarterStart.setTimeInMillis(sesion.getCi());
            quarterEnd.setTimeInMillis(sesion.getCf());
            semiStart.setTimeInMillis(sesion.getSi());
            semiEnd.setTimeInMillis(sesion.getSf());
            this.endDate.setTimeInMillis(sesion.getF());


            UtilsUI.zeroTime(this.startDate);
            UtilsUI.zeroTime(preliminaryEnd);
            UtilsUI.zeroTime(quarterStart);
            UtilsUI.zeroTime(quarterEnd);
            UtilsUI.zeroTime(semiStart);
            UtilsUI.zeroTime(semiEnd);
            UtilsUI.zeroTime(this.endDate);
        }

        //Calculate the cell width
        cellWidth = UtilsUI.calculateCellWidth(
                horizontalCalendar.getContext(),
                horizontalCalendar.getNumberOfDatesOnScreen()
        );

        // calculateItemsCount is abstract and runs here, before any subclass field initializers,
        // so an override may rely only on state set by this constructor, such as
        // horizontalCalendar.
        itemsCount = calculateItemsCount(startDate, endDate);
    }

    /**
     * Inflate the item cell
     *
     * @param parent   the RecycleView instance
     * @param viewType the view type
     * @return a VH instance that holds item views
     */
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Passing the parent with attach set to false lets the layout params come from the parent,
        // while RecyclerView adds the view itself.
        final View view = inflater.inflate(itemResId, parent, false);

        //create a instance of VH
        VH vh = createViewHolder(view, cellWidth);

        //Config de click listener on top view
        vh.itemView.setOnClickListener(new MyOnClickListener(vh));
        // The listeners keep the holder and not a position, so the current adapter position is
        // looked up when the click happens.
        vh.itemView.setOnLongClickListener(new MyOnLongClickListener(vh));

        //If exist an instance of {@link CalendarEventsPredicate} config the
        //{@link EventsAdapter} on the recycler view who holds the events list
        if (eventsPredicate != null) {
            initEventsRecyclerView(vh.eventsRecyclerView);
        } else {
            vh.eventsRecyclerView.setVisibility(View.GONE);
        }
        return vh;
    }

    protected abstract VH createViewHolder(View itemView, int cellWidth);

    /**
     * Each events grid starts with an empty EventsAdapter in four columns. showEvents casts the
     * adapter back to EventsAdapter, so it relies on this setup.
     */
    private void initEventsRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(new EventsAdapter(Collections.emptyList()));
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 4));
    }

    @Override
    public int getItemCount() {
        return itemsCount;
    }

    public abstract T getItem(int position);

    /**
     * This goes through getItem, so a position at or past the item count can throw just as getItem
     * does.
     */
    public boolean isDisabled(int position) {
        if (disablePredicate == null) {
            return false;
        }
        T item = getItem(position);
        return disablePredicate.test(item);
    }

    /**
     * A null or empty event list hides the grid. Without an events predicate the grid was already
     * hidden in onCreateViewHolder.
     */
    protected void showEvents(VH vh, Calendar date) {
        if (eventsPredicate == null) {
            return;
        }

        List<CalendarEvent> events = eventsPredicate.events(date);
        if (events == null || events.isEmpty()) {
            vh.eventsRecyclerView.setVisibility(View.GONE);
        } else {
            vh.eventsRecyclerView.setVisibility(View.VISIBLE);

            EventsAdapter eventsAdapter = (EventsAdapter) vh.eventsRecyclerView.getAdapter();
            eventsAdapter.update(events);
        }
    }

    /**
     * Precedence is disabled, then selected, then default. A disabled date with a disabled style
     * returns early with the selection marker hidden. If that style is null, the cell is still
     * disabled but falls through to the selected or default style.
     */
    protected void applyStyle(VH holder, Calendar item, int position) {

        int selectedPosition = horizontalCalendar.getSelectedDatePosition();


        // applies the style for disabled or the default style if is whether
        // a selected date nor a disabled date
        if (disablePredicate != null) {
            boolean isDisabled = disablePredicate.test(item);
            holder.itemView.setEnabled(!isDisabled);

            if (isDisabled && disabledItemStyle != null) {
                applyStyle(holder, disabledItemStyle, position);
                holder.selectionView.setVisibility(View.INVISIBLE);
                return;
            }
        }

        // apply the selected style if selected
        // otherwise apply the default style
        if (position == selectedPosition) {

            applyStyle(holder, horizontalCalendar.getSelectedItemStyle(), position);

            holder.selectionView.setVisibility(View.VISIBLE);
        } else {

            applyStyle(holder, horizontalCalendar.getDefaultStyle(), position);
            holder.selectionView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sets the three text colours from the style, then tests the item against a chain of
     * conditions where the first match wins: four fixed date strings, the preliminary, quarter and
     * semi ranges, the end day, or none. A match gives the middle text a phase drawable and white
     * text. For example, an item whose millis equal quarterStart's gets the quarter drawable,
     * unless it also lies between startDate and preliminaryEnd, since that branch is tested first.
     */
    protected void applyStyle(VH vh, CalendarItemStyle style, int position) {
        T item = getItem(position);
        // applies the style on the text color
        vh.textTop.setTextColor(style.getColorTopText());
        vh.textBottom.setTextColor(style.getColorBottomText());
        vh.textMiddle.setTextColor(style.getColorMiddleText());

        // The item's formatted string is compared exactly with each literal, so this depends on
        // the format produced by AppUtilities.getStringFromCalendar.
        if (AppUtilities.getStringFromCalendar(item).equals("18/01/2020"))

        {
            Drawable dr = horizontalCalendar.getContext().getResources().
                    getDrawable(R.drawable.circle_shape_semis);
            vh.textMiddle.setBackground(dr);
            vh.textMiddle.setTextColor(Color.WHITE);

        } else if (AppUtilities.getStringFromCalendar(item).equals("19/01/2020"))

        {
            Drawable dr = horizontalCalendar.getContext().getResources().
                    getDrawable(R.drawable.circle_shape_semis);
            vh.textMiddle.setBackground(dr);
            vh.textMiddle.setTextColor(Color.WHITE);

        } else if (AppUtilities.getStringFromCalendar(item).equals("07/02/2020"))

        {
            Drawable dr = horizontalCalendar.getContext().getResources().
                    getDrawable(R.drawable.circle_shape_final);
            vh.textMiddle.setBackground(dr);
            vh.textMiddle.setTextColor(Color.WHITE);


        } else if (AppUtilities.getStringFromCalendar(item).equals("08/02/2020"))

        {
            Drawable dr = horizontalCalendar.getContext().getResources().
                    getDrawable(R.drawable.circle_shape_final);
            vh.textMiddle.setBackground(dr);
            vh.textMiddle.setTextColor(Color.WHITE);


        } else if (item.getTimeInMillis() >= startDate.getTimeInMillis()
                && item.getTimeInMillis() <= preliminaryEnd.getTimeInMillis()) {
            Drawable dr = horizontalCalendar.getContext().getResources().
                    getDrawable(R.drawable.circle_shape_preliminares);
            vh.textMiddle.setBackground(dr);
            vh.textMiddle.setTextColor(Color.WHITE);


        } else if (item.getTimeInMillis() >= quarterStart.getTimeInMillis()
                && item.getTimeInMillis() <= quarterEnd.getTimeInMillis()) {
            Drawable dr = horizontalCalendar.getContext().getResources().getDrawable(R.drawable.circle_shape_cuartos);
            vh.textMiddle.setBackground(dr);
            vh.textMiddle.setTextColor(Color.WHITE);

        } else if (item.getTimeInMillis() >= semiStart.getTimeInMillis()
                && item.getTimeInMillis() <= semiEnd.getTimeInMillis()) {
            Drawable dr = horizontalCalendar.getContext().getResources().
                    getDrawable(R.drawable.circle_shape_semis);
            vh.textMiddle.setBackground(dr);
            vh.textMiddle.setTextColor(Color.WHITE);


        } else if (item.get(Calendar.DAY_OF_MONTH) == (endDate.get(Calendar.DAY_OF_MONTH))
                && item.get(Calendar.MONTH) == endDate.get(Calendar.MONTH)) {
            Drawable dr = horizontalCalendar.getContext().getResources().
                    getDrawable(R.drawable.circle_shape_final);
            vh.textMiddle.setBackground(dr);
            vh.textMiddle.setTextColor(Color.WHITE);

        } else {
            // With no phase matched, the background is the transparent shape and the middle text
            // keeps the colour from the style instead of white.
            Drawable dr = horizontalCalendar.getContext().getResources().
                    getDrawable(R.drawable.circle_shape_tranparent);
            vh.textMiddle.setBackground(dr);
            vh.textMiddle.setTextColor(style.getColorMiddleText());


        }
        // applies the style for the cell's background
        vh.itemView.setBackground(style.getBackground());
    }

    //allows update the items count and also
    //update the HorizontalCalendarView if it is allowed
    public void update(Calendar startDate, Calendar endDate, boolean notify) {
        this.startDate = startDate;
        itemsCount = calculateItemsCount(startDate, endDate);
        if (notify) {
            notifyDataSetChanged();
        }
    }

    protected abstract int calculateItemsCount(Calendar startDate, Calendar endDate);

    //Used for generating the item's OnClick
    @SuppressWarnings("FieldCanBeLocal")
    private class MyOnClickListener implements View.OnClickListener {

        private final RecyclerView.ViewHolder viewHolder;

        MyOnClickListener(RecyclerView.ViewHolder viewHolder) {
            this.viewHolder = viewHolder;
        }

        @Override
        public void onClick(View v) {
            // A holder that has been removed or is not yet laid out reports NO_POSITION, and the
            // click is ignored.
            final int position = viewHolder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }

            horizontalCalendar.getCalendarView().setSmoothScrollSpeed(125);
            // A click does not set the selection here; it scrolls the calendar so the tapped
            // position is centred.
            horizontalCalendar.centerCalendarToPosition(position);
        }
    }

    @SuppressWarnings("FieldCanBeLocal")
    private class MyOnLongClickListener implements View.OnLongClickListener {

        private final RecyclerView.ViewHolder viewHolder;

        MyOnLongClickListener(RecyclerView.ViewHolder viewHolder) {
            this.viewHolder = viewHolder;
        }

        @Override
        public boolean onLongClick(View v) {
            HorizontalCalendarListener listener = horizontalCalendar.getCalendarListener();
            if (listener == null) {
                // Returning false leaves the long click unconsumed when no listener is set.
                return false;
            }

            final int position = viewHolder.getAdapterPosition();
            // As for a click, a holder with no position ignores the long click.
            if (position == RecyclerView.NO_POSITION) {
                return false;
            }
            // The listener's return value decides whether the long click is consumed.
            return listener.onDateLongClicked(getItem(position), position);
        }
    }
}
