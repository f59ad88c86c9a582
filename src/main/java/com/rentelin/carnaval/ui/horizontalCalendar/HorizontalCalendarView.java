package com.rentelin.carnaval.ui.horizontalCalendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rentelin.carnaval.ui.coac.calendar.CalendarLayoutManager;

/**
 * The RecyclerView of the horizontal calendar. {@link HorizontalCalendar} gives it a
 * {@link CalendarLayoutManager} and the days adapter.
 */
public class HorizontalCalendarView extends RecyclerView {

    public HorizontalCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @return the adapter position of the cell under the horizontal centre, or -1 when there is
     * none (for example before the first layout)
     */
    public int getPositionOfCenterItem() {
        View centerChild = findChildViewUnder(getWidth() / 2f, getHeight() / 2f);
        if (centerChild == null) {
            return -1;
        }
        return getChildAdapterPosition(centerChild);
    }

    /**
     * @param smoothScrollSpeed milliseconds to scroll one inch; higher is slower
     */
    public void setSmoothScrollSpeed(float smoothScrollSpeed) {
        ((CalendarLayoutManager) getLayoutManager()).setSmoothScrollSpeed(smoothScrollSpeed);
    }
}
