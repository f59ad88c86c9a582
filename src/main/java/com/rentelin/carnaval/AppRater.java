/*
 * Counts app launches in a private "apprater" preferences file and, once enough launches and at
 * least a day since the first launch have passed, shows a rating dialog. app_launched reads the
 * stop flag, bumps launch_count, records the first-launch time, may hand its still-uncommitted
 * editor to RaterDialog.show, and then commits. The dialog keeps that editor in a static field,
 * and its buttons write back through it: rate and no-thanks set the stop flag, while later resets
 * the launch count to zero.
 */
package com.rentelin.carnaval;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

public class AppRater {
    /**
     * Converted to milliseconds in int arithmetic: 1 day gives 24*60*60*1000 = 86,400,000. The
     * product stays exact only up to 24 days (2,073,600,000), below Integer.MAX_VALUE.
     */
    private final static int DAYS_UNTIL_PROMPT = 1;
    /**
     * The prompt can first appear on the third counted launch.
     */
    private final static int LAUNCHES_UNTIL_PROMPT = 3;
    private final static String APP_TITLE = "Comando Carnaval";
    /**
     * Builds both the market: and the web store links in the rate button.
     */
    private final static String APP_PNAME = "com.rentelin.carnaval";

    /**
     * Meant to be called once per launch. The context must be an Activity, because
     * RaterDialog.show casts it.
     */
    public static void app_launched(Context mContext) {
        SharedPreferences prefs = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        // Once either dialog button has set this flag, launches are no longer counted and the
        // dialog never returns.
        if (prefs.getBoolean("dontshowagain", false)) {
            return;
        }

        SharedPreferences.Editor editor = prefs.edit();

        // Increment launch counter
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        // Example: the stored value is 2 on the third launch, so 3 is written and the count test
        // below passes.
        editor.putLong("launch_count", launch_count);

        // Get date of first launch
        Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);

        // Zero means the time was never recorded, so the first counted launch stores the current
        // time and every later launch measures from it.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }

        // Wait at least n days before opening
        if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
            // Example: first launch at time T and third launch at T plus 2 days gives a prompt. A
            // third launch within 86,400,000 ms does not, but the count keeps rising, so each
            // later launch checks again.
            if (System.currentTimeMillis() >= date_firstLaunch +
                    (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
                // The editor passes uncommitted. The buttons react only later, so the commit below
                // runs first, and each button commits its own change on the same editor.
                RaterDialog.show(mContext, editor);
            }
        }

        // Saves the count and the first-launch time whether or not the dialog was shown.
        editor.commit();
    }

    public static class RaterDialog extends DialogFragment {

        TextView titleTV;
        TextView contentTV;
        Button btPositive;
        Button btNegative;
        Button btLater;
        /**
         * Set by show and read by the button listeners, which skip their write when it is null.
         */
        static SharedPreferences.Editor mEditor;

        /**
         * DialogFragment needs a public no-argument constructor so the framework can recreate it.
         */
        public RaterDialog() {
            super();
        }

        public static void show(Context context, SharedPreferences.Editor editor) {
            mEditor = editor;
            DialogFragment ft = new RaterDialog();
            // Uses the same tag string as the other dialog fragments here.
            ft.show(((Activity) context).getFragmentManager(), "[TERMINOS_Y_CONDICIONES_CHAT]");
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null parent, the layout's root layout parameters are not applied. The
            // MaterialDialog sizes the view itself.
            View rootView = inflater.inflate(R.layout.rater_dialog_layout, null);
            titleTV = rootView.findViewById(R.id.title);
            contentTV = rootView.findViewById(R.id.content);
            btPositive = rootView.findViewById(R.id.btPositive);
            btLater = rootView.findViewById(R.id.btLater);
            btNegative = rootView.findViewById(R.id.btNegative);

            titleTV.setText("Valora nuestra app");
            contentTV.setText("¿Te gusta nuestra app?\n\n5 estrellas nos ayudará enormemente para continuar acercando más mejoras a todos los carnavaleros. ¡Es GRATIS!\n\n¡Muchas gracias!");

            final MaterialDialog alert = createDialog(rootView);
            // Shown here and also returned below, so the fragment takes the same dialog as its
            // own.
            alert.show();
            btPositive.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (mEditor != null) {
                        // Makes app_launched return at once on every later launch.
                        mEditor.putBoolean("dontshowagain", true);
                        mEditor.commit();
                    }
                    // Without a store app the market link cannot open; the store's web page opens instead.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + APP_PNAME)));
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=" + APP_PNAME)));
                    }
                    alert.dismiss();
                }
            });
            btLater.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (mEditor != null) {
                        // Only the count is reset, and the first-launch time stays old. Example:
                        // the count goes from 5 to 0, the next two launches count 1 and 2, and the
                        // third shows the dialog again.
                        mEditor.putLong("launch_count", 0);
                        mEditor.commit();
                    }
                    alert.dismiss();
                }
            });
            btNegative.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (mEditor != null) {
                        // Same stop flag as the rate button, but without opening the store.
                        mEditor.putBoolean("dontshowagain", true);
                        mEditor.commit();
                    }
                    alert.dismiss();
                }
            });

            return alert;
        }

        @Override
        public void onStart() {
            super.onStart();
        }

        /**
         * The builder gets no button texts, so the layout's three buttons are the only actions.
         */
        public MaterialDialog createDialog(View rootView) {
            Log.i("ChatTerminosDialog", "createDialog");
            MaterialDialog.Builder builder;
            builder = new MaterialDialog.Builder(getActivity())
                    .customView(rootView, false);
            MaterialDialog alert = builder.build();
            return alert;
        }
    }
}
