package com.rentelin.carnaval.ui.horizontalCalendar.model;

/**
 * Formats (android.text.format.DateFormat patterns) and sizes (sp) of the three texts of a day
 * cell, whether the top and bottom ones show, and the colour of the selection mark.
 */
public class HorizontalCalendarConfig {

    private final String formatTopText;
    private final String formatMiddleText;
    private final String formatBottomText;
    private final float sizeTopText;
    private final float sizeMiddleText;
    private final float sizeBottomText;
    private final boolean showTopText;
    private final boolean showBottomText;
    private final Integer selectorColor;

    public HorizontalCalendarConfig(String formatTopText, String formatMiddleText, String formatBottomText,
                                    float sizeTopText, float sizeMiddleText, float sizeBottomText,
                                    boolean showTopText, boolean showBottomText, Integer selectorColor) {
        this.formatTopText = formatTopText;
        this.formatMiddleText = formatMiddleText;
        this.formatBottomText = formatBottomText;
        this.sizeTopText = sizeTopText;
        this.sizeMiddleText = sizeMiddleText;
        this.sizeBottomText = sizeBottomText;
        this.showTopText = showTopText;
        this.showBottomText = showBottomText;
        this.selectorColor = selectorColor;
    }

    public String getFormatTopText() {
        return formatTopText;
    }

    public String getFormatMiddleText() {
        return formatMiddleText;
    }

    public String getFormatBottomText() {
        return formatBottomText;
    }

    public float getSizeTopText() {
        return sizeTopText;
    }

    public float getSizeMiddleText() {
        return sizeMiddleText;
    }

    public float getSizeBottomText() {
        return sizeBottomText;
    }

    public boolean isShowTopText() {
        return showTopText;
    }

    public boolean isShowBottomText() {
        return showBottomText;
    }

    /**
     * @return the colour of the selection mark, or null to keep the layout's own
     */
    public Integer getSelectorColor() {
        return selectorColor;
    }
}
