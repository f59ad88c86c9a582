package com.rentelin.carnaval;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class UtilsUI {

    /**
     * Maps the stored codes "0" to "3" to their display names; any other code gives a single
     * space, and a null code throws a NullPointerException.
     */
    public static String getModalidadString(String modalidadDBString) {
        if (modalidadDBString.equals("0"))
            return "Comparsa";
        else if (modalidadDBString.equals("1"))
            return "Chirigota";
        else if (modalidadDBString.equals("2"))
            return "Cuarteto";
        else if (modalidadDBString.equals("3"))
            return "Coro";
        else
            return " ";
    }

    public static Calendar toCalendar(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal;
    }

    public static void zeroTime(Calendar date) {
        date.set(Calendar.HOUR_OF_DAY, 0);
        date.set(Calendar.MINUTE, 0);
        date.set(Calendar.SECOND, 0);
        date.set(Calendar.MILLISECOND, 0);
    }

    /**
     * Zeroes the time fields of both calendars passed in, so the caller's objects change. Counts
     * whole 24-hour spans, truncated toward zero, after adding each date's daylight-saving offset,
     * so a 23- or 25-hour day still counts as one. The result is negative when endDate is earlier.
     */
    public static int daysBetween(Calendar startDate, Calendar endDate) {
        zeroTime(startDate);
        zeroTime(endDate);

        //milliseconds
        long different = endDate.getTimeInMillis() + endDate.get(Calendar.DST_OFFSET)
                - startDate.getTimeInMillis() - startDate.get(Calendar.DST_OFFSET);

        return (int) (TimeUnit.MILLISECONDS.toDays(different));


    }


    /////////////// FUNCIONES

    /**
     * Calcula el ancho de la celda a partir del numero de celdas numColumns
     *
     * @param context Context
     * @param numColumns numero de celdas en las que se divide el ancho del display
     * @return anchura de la celda
     */
    public static int calculateCellWidth(Context context, int numColumns) {
        // Splits the display width evenly. For example, 1080 px over 4 columns gives 270, and over
        // 7 gives 154 because the remainder is dropped. numColumns must not be 0. Without a
        // WindowManager this returns WRAP_CONTENT, a negative layout constant rather than a width.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);
            return (point.x / numColumns);
        } else {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    /**
     * Moves main one increment further from center on whichever side it lies. When main equals
     * center it is returned unchanged.
     */
    public static int calculateRelativeCenterPosition(int main, int center, int increment) {
        if (main > center) {
            main = main + increment;

        } else if (main < center) {
            main = main - increment;

        }

        return main;
    }
}
