/*
 * Holds the three text colours of a day cell, which the setters can change after construction, and
 * a background that is fixed once the style is built.
 */
package com.rentelin.carnaval.ui.horizontalCalendar.model;

import android.graphics.drawable.Drawable;

/**
 * Text colours and background of a day cell.
 */
public class CalendarItemStyle {

    private int colorTopText;
    private int colorMiddleText;
    private int colorBottomText;
    /**
     * Final, unlike the colours, so a style always keeps the background it was built with.
     */
    private final Drawable background;

    public CalendarItemStyle(int colorTopText, int colorMiddleText, int colorBottomText, Drawable background) {
        this.colorTopText = colorTopText;
        this.colorMiddleText = colorMiddleText;
        this.colorBottomText = colorBottomText;
        this.background = background;
    }

    public int getColorTopText() {
        return colorTopText;
    }

    /**
     * The setters change this instance in place, so every holder of a reference to the same style
     * sees the new colour.
     */
    public void setColorTopText(int colorTopText) {
        this.colorTopText = colorTopText;
    }

    public int getColorMiddleText() {
        return colorMiddleText;
    }

    public void setColorMiddleText(int colorMiddleText) {
        this.colorMiddleText = colorMiddleText;
    }

    public int getColorBottomText() {
        return colorBottomText;
    }

    public void setColorBottomText(int colorBottomText) {
        this.colorBottomText = colorBottomText;
    }

    /**
     * @return the cell's background, or null for none
     */
    public Drawable getBackground() {
        return background;
    }
}
