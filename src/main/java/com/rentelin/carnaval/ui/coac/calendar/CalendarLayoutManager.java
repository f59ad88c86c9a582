/*
 * Lays the calendar strip out horizontally and replaces smoothScrollToPosition, so each smooth
 * scroll uses a scroller whose speed comes from smoothScrollSpeed.
 */
package com.rentelin.carnaval.ui.coac.calendar;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal LinearLayoutManager of the calendar strip, whose smooth scrolls run at a set speed.
 */
public class CalendarLayoutManager extends LinearLayoutManager {

    // Milliseconds to scroll one inch, LinearSmoothScroller's own default.
    private float smoothScrollSpeed = 25f;

    public CalendarLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }

    public void setSmoothScrollSpeed(float smoothScrollSpeed) {
        this.smoothScrollSpeed = smoothScrollSpeed;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per inch divided by dots per inch gives milliseconds per pixel. At
                // 25 and 480 dpi that is about 0.052 ms per pixel, so 1000 pixels take about 52
                // ms. Each new scroller reads the field, so a changed speed applies from the next
                // scroll.
                return smoothScrollSpeed / displayMetrics.densityDpi;
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
