/*
 * Keeps a favorites list for each year in "MyPrefs" under the key "favorites" plus the year, and
 * stores each list as one comma-joined string. Every add, check and remove reads the whole string,
 * splits it into a list, changes it, joins it again and writes it back. clearPreferences empties
 * the entire shared file, including keys that the other helper classes use.
 */
package com.rentelin.carnaval;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FavoritesHelper {

    public SharedPreferences sharedPreferences;

    public FavoritesHelper(Context context) {
        sharedPreferences = context.getSharedPreferences(MyPREFERENCES,
                Context.MODE_PRIVATE);
    }

    /**
     * ADD agrupacion to a Preference
     */
    public boolean addFavoriteAgr(String message, int year) {
        // Example: year 2020 uses key "favorites2020". No duplicate check is made, so adding the
        // same name twice stores it twice.
        List<String> tempList = convertStringToList(getStringFromPreferences("", "favorites" + year));
        tempList.add(message);
        return putStringInPreferences(convertListToString(tempList), "favorites" + year);
    }

    /**
     * GET agrupaciones stored in Preferences
     */
    public List<String> getFavoriteList(int year) {

        String favorites = getStringFromPreferences("", "favorites" + year);
        Log.i("FavoritosFragment", "getFavoriteList(): " + favorites.length());
        // A missing key reads as "", which becomes an empty list.
        return convertStringToList(favorites);
    }


    /**
     * CHECK agrupacion in Preferences
     */
    public boolean checkInPreference(String message, int year) {

        // Compares with equals, so the match is exact and case-sensitive.
        List<String> tempList = getFavoriteList(year);
        for (String s : tempList) {
            if (s.equals(message)) {
                return true;
            }
        }
        return false;
    }

    /**
     * REMOVE agrupacion from Preferences
     */
    public boolean removeFromPreference(String message, int year) {
        List<String> tempList = getFavoriteList(year);
        for (String s : tempList) {
            if (s.equals(message)) {
                // Returning right after the remove ends the loop before the iterator advances
                // again, which avoids ConcurrentModificationException. Only the first equal entry
                // is removed.
                tempList.remove(s);
                putStringInPreferences(convertListToString(tempList), "favorites" + year);
                return true;
            }
        }
        return false;
    }

    /**
     * CLEAR sharedPreferences
     */
    public void clearPreferences() {
        // Removes every key in "MyPrefs", not just the favorites keys.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.commit();
    }

    private boolean putStringInPreferences(String value, String name) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(name, value);
        editor.commit();
        return true;
    }

    /**
     * The first argument is the default returned when the key is missing.
     */
    public String getStringFromPreferences(String string, String name) {
        String temp = sharedPreferences.getString(name, string);
        Log.i("FavoritosFragment", "getStringFromPreferences(): " + temp);
        Log.i("FavoritosFragment", "getStringFromPreferences() temp.length(): " + temp.length());
        return temp;
    }

    public static final String MyPREFERENCES = "MyPrefs";

    /**
     * An entry that contains a comma comes back as two entries, because the split is on every
     * comma.
     */
    private List<String> convertStringToList(String queue) {
        // Needed because "".split(",") returns one empty element instead of none.
        if (queue.length() == 0) return new ArrayList<String>();
        String str[] = queue.split(",");
        List<String> list = new ArrayList<>(Arrays.asList(str));
        return list;
    }

    private String convertListToString(List<String> list) {

        String temp = "";

        for (String string : list) {
            temp += string + ",";
        }

        if (temp.length() > 0) {
            // Drops the trailing comma. Example: [a, b] builds "a,b," and returns "a,b". An empty
            // list returns "".
            temp = temp.substring(0, temp.length() - 1);
        }
        Log.i("FavoritosFragment", "convertListToString(): " + temp);
        return temp;
    }

}
