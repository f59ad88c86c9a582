/*
 * Static helpers that load ordered lists of strings and icons from app resources and format times
 * as Spanish date strings.
 */
package com.rentelin.carnaval;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class AppUtilities {

    /**
     * Newest edition first: index 0 is 2020 and index 1 is 2019.
     */
    public static List<String> getCoacList(Context context) {
        List<String> items = new ArrayList<>();
        items.add(context.getString(R.string.coac_2020));
        items.add(context.getString(R.string.coac_2019));
        return items;
    }

    /**
     * Parallel to getMenuItemIconList: entry i here is the title for icon i there. Both lists hold
     * six entries, so a change to one needs the same change to the other.
     */
    public static List<String> getMenuItemTitleList(Context context) {
        List<String> items = new ArrayList<>();
        items.add(context.getString(R.string.menu_item_title_tickets));
        items.add(context.getString(R.string.menu_item_title_octv));
        items.add(context.getString(R.string.menu_item_title_ocradio));
        items.add(context.getString(R.string.menu_item_title_share));
        items.add(context.getString(R.string.menu_item_title_rate));
        items.add(context.getString(R.string.menu_item_title_contact));
        return items;
    }

    public static List<Drawable> getMenuItemIconList(Context context) {
        List<Drawable> items = new ArrayList<>();
        items.add(context.getDrawable(R.drawable.ic_ticket));
        items.add(context.getDrawable(R.drawable.ic_tv));
        items.add(context.getDrawable(R.drawable.ic_radio));
        items.add(context.getDrawable(R.drawable.ic_share));
        items.add(context.getDrawable(R.drawable.ic_star));
        items.add(context.getDrawable(R.drawable.ic_contact));
        return items;
    }


    /**
     * Example output shape: full Spanish weekday, day, literal "de", month name, literal "a las",
     * 24-hour time, and the year in parentheses. The Calendar uses the device's default time zone.
     */
    public static String getNextSesionStringDate(long date) {
        SimpleDateFormat format = new SimpleDateFormat(
                "EEEE, dd 'de' MMMM, 'a las' HH:mm (yyyy)", Locale.forLanguageTag("ES"));
        Calendar nextCerTime = Calendar.getInstance();
        nextCerTime.setTimeInMillis(date);
        return format.format(nextCerTime.getTime());
    }

    /**
     * Example: 5 March 2020 gives "05/03/2020".
     */
    public static String getStringFromCalendar(Calendar calendar) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.forLanguageTag("ES"));
        return sdf.format(calendar.getTime());
    }

}
