/*
 * Shows a DialogFragment that asks the user to update the app. Its positive button opens the store
 * listing and then closes the dialog, and its negative button only closes it. No preference is
 * written, so every call to show() displays it again. show() needs an Activity context, because it
 * casts the context to reach the fragment manager.
 */
package com.rentelin.carnaval;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

public class UpdateAvailableDialog extends DialogFragment {

    TextView titleTV;
    TextView contentTV;
    Button btPositive;
    Button btNegative;

    private final static String APP_TITLE = "Comando Carnaval";
    /**
     * Package name put into both the market: link and the web store link.
     */
    private final static String APP_PNAME = "com.rentelin.carnaval";

    public static void show(Context context) {
        DialogFragment ft = new UpdateAvailableDialog();
        // The cast fails for a non-Activity context. The tag matches the one the other dialogs
        // here use.
        ft.show(((Activity) context).getFragmentManager(), "[TERMINOS_Y_CONDICIONES_CHAT]");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.update_available_dialog_layout, null);
        titleTV = rootView.findViewById(R.id.title);
        contentTV = rootView.findViewById(R.id.content);
        btPositive = rootView.findViewById(R.id.btPositive);
        btNegative = rootView.findViewById(R.id.btNegative);

        titleTV.setText("Nueva actualización");
        contentTV.setText("Recomendamos actualizar en cuanto puedas para no perderte nada." );

        final MaterialDialog alert = createDialog(rootView);
        // Shown here and also returned, so the fragment takes over the same dialog.
        alert.show();
        btPositive.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The market: URI opens the store listing for APP_PNAME.
                // Without a store app the market link cannot open; the store's web page opens instead.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + APP_PNAME)));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + APP_PNAME)));
                }
                // Runs after the store opens, or after the web fallback opens.
                alert.dismiss();
            }
        });
        btNegative.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Closes without recording anything, so the next show() prompts again.
                alert.dismiss();
            }
        });

        return alert;
    }



    /**
     * No builder buttons are set, so the layout's two buttons are the only actions.
     */
    public MaterialDialog createDialog(View rootView) {
        MaterialDialog.Builder builder;
        builder = new MaterialDialog.Builder(getActivity())
                .customView(rootView, false);
        MaterialDialog alert = builder.build();
        return alert;
    }
}
