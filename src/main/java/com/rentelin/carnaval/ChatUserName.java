/*
 * Saves the chat user's name, uid, email and participation count as strings in the "MyPrefs"
 * preferences file. Each getter returns "" when its key is missing.
 */
package com.rentelin.carnaval;

import android.content.Context;
import android.content.SharedPreferences;

public class ChatUserName {

    /**
     * Opens the same "MyPrefs" file used by the other helper classes here, so matching keys
     * overlap.
     */
    public SharedPreferences sharedPreferences;
    public ChatUserName(Context context) {
        sharedPreferences =  context.getSharedPreferences(MyPREFERENCES,
                Context.MODE_PRIVATE);
    }

    public boolean saveUserName(String userName) {
        return putStringInPreferences(userName, "chatUserName");
    }

    public String getUserName() {
        return sharedPreferences.getString("chatUserName", "");
    }

    public boolean saveUserUid(String userUid) {
        return putStringInPreferences(userUid, "userUid");
    }

    public String getUserUid() {
        return sharedPreferences.getString("userUid", "");
    }


    /**
     * commit writes synchronously, but this returns true whatever commit reports.
     */
    private boolean putStringInPreferences(String value, String name) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(name, value);
        editor.commit();
        return true;
    }

    public static final String MyPREFERENCES = "MyPrefs" ;

    public boolean saveUserEmail(String userEmail) {
        return putStringInPreferences(userEmail, "userEmail");
    }
    public String getUserEmail() {
        return sharedPreferences.getString("userEmail", "");
    }

    /**
     * Stored as a decimal string, for example 3 becomes "3".
     */
    public boolean saveParticipaciones(int campana) {
        return putStringInPreferences(String.valueOf(campana),"participacion");
    }
    public int getParticipaciones(){
        // Reads "0" when nothing is saved. A non-numeric value under this key throws
        // NumberFormatException.
        return Integer.valueOf(sharedPreferences.getString("participacion", "0"));
    }


}
