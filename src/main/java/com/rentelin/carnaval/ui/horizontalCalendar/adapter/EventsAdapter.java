/*
 * Turns a day's list of CalendarEvent into small square dot views, one per event, each filled with
 * that event's colour. The adapter keeps the list it is given by reference. update swaps in a new
 * list and redraws every dot, so count and binding always read whichever list was set last.
 */
package com.rentelin.carnaval.ui.horizontalCalendar.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rentelin.carnaval.ui.horizontalCalendar.model.CalendarEvent;

import java.util.List;

/**
 * Shows the events of a day as small dots of their colours.
 */
class EventsAdapter extends RecyclerView.Adapter<EventsAdapter.EventViewHolder> {

    private List<CalendarEvent> eventList;

    EventsAdapter(List<CalendarEvent> eventList) {
        this.eventList = eventList;
    }

    @Override
    public EventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 6 dp converted to pixels: at density 2.0 the dot is 12 px a side, and the int cast
        // truncates, so at density 1.75 it is 10 px rather than 10.5.
        int size = (int) (6 * parent.getResources().getDisplayMetrics().density);
        View dot = new View(parent.getContext());
        dot.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new EventViewHolder(dot);
    }

    @Override
    public void onBindViewHolder(EventViewHolder holder, int position) {
        // The position indexes eventList directly, the same list getItemCount measures, so binding
        // stays in range as long as the list is not changed without calling update.
        holder.itemView.setBackgroundColor(eventList.get(position).getColor());
    }

    @Override
    public int getItemCount() {
        return eventList.size();
    }

    /**
     * Replaces the whole list and calls notifyDataSetChanged, since no per-item difference is
     * worked out.
     */
    public void update(List<CalendarEvent> events) {
        this.eventList = events;
        notifyDataSetChanged();
    }

    static class EventViewHolder extends RecyclerView.ViewHolder {

        EventViewHolder(View itemView) {
            super(itemView);
        }
    }
}
