/*
 * Shows the draw's fixed terms text as a DialogFragment wrapping a MaterialDialog with a custom
 * view. The static show method creates the fragment and adds it through the activity's framework
 * fragment manager. onCreateDialog inflates the layout and fills in the title and text. A separate
 * non-cancelable progress dialog is shown at the same moment and closed by a Handler after 200 ms.
 */
package com.rentelin.carnaval.ui.sorteo;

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

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.MaterialDialog;
import com.rentelin.carnaval.R;

public class SorteoTerminosYCondicionesDialog extends DialogFragment {
    TextView titleTV;
    TextView contentTV;
    Context context;
    private static int temaId;
    private static int cursoId;
    private static String title;
    private static String content;
    private static boolean apiCallNeeded;

    public static void show(Context context) {

        SorteoTerminosYCondicionesDialog termsDialog = new SorteoTerminosYCondicionesDialog();
        // The context must be an Activity, because the cast fails with a ClassCastException for
        // any other Context; the tag names this fragment in the manager.
        termsDialog.show(((Activity) context).getFragmentManager(), "[TERMINOS_Y_CONDICIONES_CHAT]");

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The parent is null because the view is handed to the dialog as its custom view rather
        // than attached to a container.
        View view = layoutInflater.inflate(R.layout.terms_chat_dialog_layout, null);
        // Shown from the static helper with the activity, independent of the terms dialog returned
        // below.
        final MaterialDialog progressDialog = showIndeterminateDialog(getActivity()).show();
        titleTV = view.findViewById(R.id.title);
        contentTV = view.findViewById(R.id.content);


        titleTV.setText("Términos y condiciones del sorteo");
        contentTV.setText("Comando Carnaval sortea dos entradas para el evento El Falla en Sevilla, el cual se celebrará en el Palacio de Congresos y Exposiciones FIBES de Sevilla, los días 6 y 7 de Marzo de 2020 a las 20:00h.\n\n" +
                "Se puede participar en el sorteo a través de esta app desde la publicación del mismo en redes sociales y notificación a través de esta app, hasta el día 22 de Febrero de 2020 a las 17:00h. Todas las inscripciones recibidas después de la fecha de finalización quedarán fuera del sorteo.\n\n" +
                "Para participar, se deberá ver un video anuncio que se reproducirá al pulsar el botón PARTICIPAR. Una vez finalizado el anuncio completo, se le solicitará un correo electrónico de contacto." +
                "Este correo electrónico será el medio a través del cual nos pondremos en contacto con el ganador o ganadora. Se puede participar cuantas veces se quiera. Cuantas más participaciones, más posibilidades de ganar.\n\n" +
                "El correo del ganador o ganadora se publicará (parcialmente codificado) en la cuenta de Instagram, Facebook y Twitter de Comando Carnaval el día 23 de Febero de 2020, además de enviarle un correo con la enhorabuena. Las entradas son personales e intrasferibles, requiriéndose la identificación del ganador o ganadora previa al envío de las entradas. El ganador o ganadora tendrá 24 horas desde la fecha en que nos pongamos en contacto para responder. En caso de no responder en el tiempo establecido, perderá el derecho a la entrada.\n\n" +
                "Comando Carnaval no se hace responsable del posible mal uso del premio por parte del ganador o ganadora\n\n" +
                "Comando Carnaval se reserva el derecho de dejar fuera del sorteo a los usuarios que pudieran actuar de manera fraudulenta.\n\n" +
                "Las cuentas de correo electrónico registradas durante el proceso de participación del sorteo serán eliminadas el día 15 de Marzo de 2020, dando por finalizado el proceso del sorteo. No pudiendo usarse dichos correos para ningún fin comercial ni para su venta a terceros.\n\n" +
                "Para cualquier duda o reclamación, se podrá contactar con Comando Carnaval a través del email contacto@mail.example");


        // Built after both texts are set, so the custom view already carries its content.
        MaterialDialog dialog = createDialog(view);
        Log.i("ChatTerminosDialog", "onCreateDialog");

        // A Handler created with no arguments uses the current thread's looper, here the main
        // thread, and runs the dismissal 200 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();

            }
        }, 200);

        // The dialog handed back to the fragment, which shows and dismisses it, is the terms
        // MaterialDialog created above; the progress dialog is shown on its own.
        return dialog;

    }



    /**
     * With customView(view, false) the view is not wrapped in an extra scroll view; the OK button
     * uses the platform string and closes the dialog by default.
     */
    public MaterialDialog createDialog(View view) {
        Log.i("ChatTerminosDialog", "createDialog");
        return new MaterialDialog.Builder(getActivity())
                .customView(view, false)
                .positiveText(android.R.string.ok)
                .build();
    }

    /**
     * Static so that it works from any context before or outside this fragment; the dialog is
     * indeterminate and cannot be cancelled by the user.
     */
    public static MaterialDialog.Builder showIndeterminateDialog(Context context) {


        return new MaterialDialog.Builder(context)
                .progress(true, 0)
                .progressIndeterminateStyle(true)
                .cancelable(false);

    }


}
