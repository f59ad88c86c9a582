/*
 * Stores last-update times as longs in "MyPrefs" under three keys, each with a save and get pair.
 * A getter returns 0 when its time was never saved.
 */
package com.rentelin.carnaval;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesHelper {

    public SharedPreferences sharedPreferences;
    public SharedPreferencesHelper(Context context) {
        sharedPreferences = context.getSharedPreferences(MyPREFERENCES,
                Context.MODE_PRIVATE);
    }

    public boolean saveUpdateTimeAgr20(long time) {
        return putLongInPreferences(time, "updateTimeAgr20");
    }

    public long getUpdateTimeAgr20() {
        // Reads 0 until saveUpdateTimeAgr20 has run once.
        return sharedPreferences.getLong("updateTimeAgr20", 0);
    }

    public boolean saveUpdateTimeAgr19(long time) {
        return putLongInPreferences(time, "updateTimeAgr19");
    }

    public long getUpdateTimeAgr19() {
        return sharedPreferences.getLong("updateTimeAgr19", 0);
    }

    public boolean saveUpdateTimeCal20(long time) {
        return putLongInPreferences(time, "updateTimeCal20");
    }

    public long getUpdateTimeCal20() {
        return sharedPreferences.getLong("updateTimeCal20", 0);
    }

    /**
     * Commits synchronously, and always returns true whatever commit reports.
     */
    private boolean putLongInPreferences(long value, String name) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(name, value);
        editor.commit();
        return true;
    }

    /**
     * These constants repeat the literals inside the methods but are not used by them, so renaming
     * a key means changing both places.
     */
    public static final String key20 = "updateTimeAgr20";
    public static final String key19 = "updateTimeAgr19";
    public static final String keyCal20 = "updateTimeCal20";
    public static final String MyPREFERENCES = "MyPrefs" ;

}
