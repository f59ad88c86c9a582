/*
 * Shows the chat terms of use in a MaterialDialog with one OK button, hosted by a DialogFragment
 * that show() starts from an Activity context. While the fragment builds that dialog, it also
 * opens a separate, non-cancelable, indeterminate progress dialog. A Handler closes the progress
 * dialog 200 ms later. The terms dialog is the one the fragment returns and manages, and the
 * progress dialog lives outside the fragment.
 */
package com.rentelin.carnaval;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

public class ChatTerminosYCondicionesDialog extends DialogFragment {

    TextView titleTV;
    TextView contentTV;

    /**
     * Needs an Activity context, because the cast to Activity fails for any other Context.
     */
    public static void show(Context context) {
        DialogFragment ft = new ChatTerminosYCondicionesDialog();
        // Uses the same tag string as the other dialog fragments here.
        ft.show(((Activity) context).getFragmentManager(), "[TERMINOS_Y_CONDICIONES_CHAT]");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.terms_chat_dialog_layout, null);
        // The fragment does not own this progress dialog, and cancelable(false) stops the user
        // from closing it, so only the delayed runnable below dismisses it.
        final MaterialDialog dialogProgress = showIndeterminateDialog(getActivity()).show();
        titleTV = rootView.findViewById(R.id.title);
        contentTV = rootView.findViewById(R.id.content);
        titleTV.setText("Términos y condiciones sobre el uso del Chat");
        contentTV.setText("Al acceder al servicio de chat, el usuario declara conocer y aceptar los términos y condiciones generales y entiende las reglas de uso expresadas en este documento.\n\nComando Carnaval no se responsabiliza de las opiniones y comentarios emitidos por los participantes en el chat; su contenido es única y exclusiva responsabilidad civil y penal de quien lo envió.\n\nComando Carnaval se reserva el derecho de retirar en cualquier momento, y a su criterio, los mensajes que vayan en contra de las reglas del chat o de la legislación vigente.\n\nTodo usuario del servicio de chat se compromete a:\n  - Mantener una conducta decente, y de respeto mutuo cuando utiliza este servicio.\n  - No usar lenguaje ofensivo, calumnioso u ofensivo hacia los otros usuarios de este servicio.\n  - No violar las leyes o reglamentos vigentes.\n  - No publicar mensajes comerciales.\n  - No enviar repetida e indiscriminadamente mensajes en el cuarto de chat, que puedan provocar una degradación del servicio.\n\nComando Carnaval no se hace responsable por los daños que provengan del uso de este servicio.\n\nRecomendaciones al usuario antes de acceder el servicio de chat:\n  - Evite dar información personal a las personas que ha conocido en el chat.\n  - Sea consciente de que puede ser objeto de mensajes indeseados por parte de otros usuarios en el chat. Se sugiere ignorarlos y notificar este tipo de irregularidades al administrador del chat.\n\nLa velocidad de conexión al servidor de chat depende en gran parte de la velocidad de conexión de su proveedor de acceso Internet.");

        // The terms dialog is the one returned, so the fragment shows it and dismisses it with
        // its activity.
        final MaterialDialog alert = createDialog(rootView);
        Log.i("ChatTerminosDialog", "onCreateDialog");

        // With no Looper argument, it posts to the thread that builds the dialog, so the runnable
        // runs there.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                // Closes only the progress dialog. The terms dialog stays open until the user
                // closes it.
                dialogProgress.dismiss();
            }
        }, 200);

        // The spinner is shown on its own; the fragment ends when the terms dialog is closed.
        return alert;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Adds OK as the builder's positive text, the only action on the terms dialog.
     */
    public MaterialDialog createDialog(View rootView) {
        Log.i("ChatTerminosDialog", "createDialog");
        MaterialDialog.Builder builder;
        builder = new MaterialDialog.Builder(getActivity())
                .customView(rootView, false)
                .positiveText(android.R.string.ok);
        MaterialDialog alert = builder.build();
        return alert;
    }

    /**
     * Returns the builder, not a dialog, so the caller must call show(). progress(true, 0) makes
     * the bar indeterminate with no maximum.
     */
    public static MaterialDialog.Builder showIndeterminateDialog(Context mContext) {
        return new MaterialDialog.Builder(mContext)
                .progress(true, 0)
                .progressIndeterminateStyle(true).cancelable(false);
    }
}
