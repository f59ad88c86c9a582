/*
 * Shows a prize-draw screen whose texts and visibility flags come live from the "sorteo2020"
 * database node, and records entries to it. Tapping the participate button loads a rewarded video
 * ad. Only when that ad reports a reward is the user asked for an email, which is pushed as a new
 * record under "listaEmail" together with the saved user id and a timestamp. A confirmed write
 * raises the participation count kept through chatUserName and refreshes its label in title4.
 * onCreateView saves the uid before any entry can be sent, and the database listener it attaches
 * is removed again in onDestroyView.
 */
package com.rentelin.carnaval.ui.sorteo;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.rentelin.carnaval.ChatUserName;
import com.rentelin.carnaval.R;
import com.rentelin.carnaval.model.Sorteo;
import com.rentelin.carnaval.model.SorteoEmail;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.Calendar;

public class SorteoFragment extends Fragment {

    private ImageView imFallaEnSevilla;
    private TextView title2, title3, title4, title;
    private Button btParticipar, btTyC;

    //FIREBASE
    private FirebaseDatabase database = FirebaseDatabase.getInstance();
    /**
     * Read as a single Sorteo object; every change to this node is pushed to sorteoListener while
     * it is attached.
     */
    private DatabaseReference refDatabase = database.getReference("sorteo2020");
    /**
     * Holds one child record per entry; each send adds a child and never overwrites an existing
     * one.
     */
    private DatabaseReference refEmailDatabase = database.getReference("listaEmail");
    /**
     * Kept so onDestroyView can detach exactly the listener instance that getSorteo registered.
     */
    private ValueEventListener sorteoListener;

    /**
     * Source of the uid, the last email and the participation count that this fragment reads and
     * writes.
     */
    private ChatUserName chatUserName;

    //ADMOB
    private RewardedVideoAd rewardedVideoAd;
    private AdView mAdView;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns root itself and the system attaches
        // it.
        View root = inflater.inflate(R.layout.fragment_sorteo, container, false);

        chatUserName = new ChatUserName(getActivity());

        title = root.findViewById(R.id.tvTitle);
        title2 = root.findViewById(R.id.tvTitle2);
        title3 = root.findViewById(R.id.tvTitle3);
        title4 = root.findViewById(R.id.tvTitle4);
        btTyC = root.findViewById(R.id.btTyC);
        btParticipar = root.findViewById(R.id.btParticipar);
        imFallaEnSevilla = root.findViewById(R.id.imFallaEnSevilla);
        mAdView = root.findViewById(R.id.adView);

        //ADMOB
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("ACB11552D92BD54C82B632F77EC745C1")
                .build();
        mAdView.loadAd(adRequest);

        // Stored here so that sendEmail can read it back through getUserUid when an entry is
        // written.
        chatUserName.saveUserUid(FirebaseAuth.getInstance().getCurrentUser().getUid());

        // Shows the locally stored count at once, before any network result arrives.
        setParticipaciones();

        btTyC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SorteoTerminosYCondicionesDialog.show(getActivity());
            }
        });

        btParticipar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Not cancelable, so it stays up until the ad either loads or fails to load.
                final MaterialDialog progressDialog = showIndeterminateDialog().show();

                AdRequest adRequest = new AdRequest.Builder().build();
                // Each tap sets a new listener on the instance, so only the listener from the
                // latest tap receives callbacks.
                rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(getActivity());
                rewardedVideoAd.setRewardedVideoAdListener(
                        new RewardedVideoAdListener() {
                            @Override
                            public void onRewardedVideoAdLoaded() {
                                Log.d("ContentValues", "onRewardedVideoAdLoaded");
                                // Showing is guarded by isLoaded, so show is only called on a
                                // loaded ad.
                                if (rewardedVideoAd.isLoaded()) {
                                    progressDialog.dismiss();
                                    rewardedVideoAd.show();
                                }
                            }

                            @Override
                            public void onRewardedVideoAdOpened() {
                                Log.d("ContentValues", "onRewardedVideoAdOpened");
                            }

                            @Override
                            public void onRewardedVideoStarted() {
                                Log.d("ContentValues", "onRewardedVideoStarted");
                            }

                            @Override
                            public void onRewardedVideoAdClosed() {
                                Log.d("ContentValues", "onRewardedVideoAdClosed");
                            }

                            @Override
                            public void onRewarded(RewardItem rewardItem) {
                                Log.d("ContentValues", "onRewarded");
                                // The email prompt is opened only from this callback, so no entry
                                // is requested unless the SDK reports a reward.
                                showAddItemDialog();
                            }

                            @Override
                            public void onRewardedVideoAdLeftApplication() {
                                Log.d("ContentValues", "onRewardedVideoAdLeftApplication");
                            }

                            @Override
                            public void onRewardedVideoAdFailedToLoad(int i) {
                                Log.d("ContentValues", "onRewardedVideoAdFailedToLoad");
                                // The progress dialog is dismissed first because it is not
                                // cancelable and would otherwise stay behind the error dialog.
                                progressDialog.dismiss();
                                showErrorLoadAdDialog();
                            }

                            @Override
                            public void onRewardedVideoCompleted() {
                                Log.d("ContentValues", "onRewardedVideoCompleted");
                            }
                        });

                // The listener is already set before loading starts, so the load result reaches
                // the callbacks above.
                rewardedVideoAd.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest.Builder().build());
            }
        });

        //Get Sorteo data
        getSorteo();

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching stops later database updates from writing into views that belong to a
        // destroyed view.
        refDatabase.removeEventListener(sorteoListener);
    }

    /**
     * addValueEventListener delivers the current value and then every later change, so edits to
     * the node update the screen while the listener stays attached, until the view is destroyed.
     */
    public void getSorteo() {

        // Stays up until the first snapshot or a read error arrives.
        final MaterialDialog progressDialog = showIndeterminateDialog().show();

        sorteoListener = refDatabase.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {

                // Each flag field is compared with the string "1"; any other value hides its
                // element.
                Sorteo sorteo = snapshot.getValue(Sorteo.class);

                title.setText(sorteo.getT());
                title2.setText(sorteo.getT2());
                title3.setText(sorteo.getT3());

                // For example, tyc "1" shows the terms button, while "0" removes it from the
                // layout with GONE.
                if (sorteo.getTyc().equals("1")) {
                    btTyC.setVisibility(View.VISIBLE);
                } else {
                    btTyC.setVisibility(View.GONE);
                }

                // The participate button and the count line are shown or hidden together, and the
                // button label from bt is applied only when the button is shown.
                if (sorteo.getB().equals("1")) {
                    btParticipar.setVisibility(View.VISIBLE);
                    btParticipar.setText(sorteo.getBt());
                    title4.setVisibility(View.VISIBLE);
                } else {
                    btParticipar.setVisibility(View.GONE);
                    title4.setVisibility(View.GONE);
                }

                if (sorteo.getIm().equals("1")) {
                    imFallaEnSevilla.setVisibility(View.VISIBLE);
                } else {
                    imFallaEnSevilla.setVisibility(View.GONE);
                }

                // Later updates find the dialog already dismissed, so in effect it is closed only
                // on the first delivery.
                if(progressDialog!=null && progressDialog.isShowing()){
                    progressDialog.dismiss();
                }

            }

            // Read errors are only logged, and the screen is given back.
            @Override
            public void onCancelled(DatabaseError error) {
                // Failed to read value
                Log.w("ContentValues", "Failed to read value.", error.toException());
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Returns the builder rather than a shown dialog, so each caller calls show(); progress(true,
     * 0) makes it indeterminate and cancelable(false) blocks back-press and outside-tap dismissal.
     */
    public MaterialDialog.Builder showIndeterminateDialog() {
        return new MaterialDialog.Builder(getActivity())
                .progress(true, 0)
                .progressIndeterminateStyle(true)
                .cancelable(false);
    }

    private void showAddItemDialog() {
        final EditText taskEditText = new EditText(getActivity());
        // Prefills the last saved email so that a repeat entry only needs a confirmation.
        if(!chatUserName.getUserEmail().equals("")) taskEditText.setText(chatUserName.getUserEmail());
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle("Sorteo - Correo electrónico")
                .setMessage("Asegúrate de introducir un correo electrónico válido. Te enviaremos un correo en caso de resultar ganador.")
                .setView(taskEditText)
                .setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The email is saved before it is sent, so the retry in showErrorDialog
                        // resends this same address.
                        chatUserName.saveUserEmail(String.valueOf(taskEditText.getText()));
                        sendEmail(String.valueOf(taskEditText.getText()));

                    }
                })
                .setNegativeButton("Cancelar", null)
                .create();
        dialog.show();
    }

    public void sendEmail(String mail) {

        final MaterialDialog progressDialog = showIndeterminateDialog().show();

        // The timestamp is taken at send time; the pattern gives the day without a leading zero,
        // then a two-digit month, a four-digit year and a 24-hour time.
        Calendar ahora = Calendar.getInstance();
        // push creates a fresh unique key on each call, so repeated entries from one user become
        // separate records.
        refEmailDatabase.push().setValue(new SorteoEmail(mail, chatUserName.getUserUid(), DateFormat.format("d-MM-yyyy HH:mm:ss", ahora.getTime()).toString()))
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void unused) {
                        progressDialog.dismiss();

                        // The count only grows after the server confirms the write; for example, a
                        // stored 2 becomes 3 and the label then reads "3 participaciones".
                        int participaciones = chatUserName.getParticipaciones();
                        participaciones++;
                        chatUserName.saveParticipaciones(participaciones);
                        setParticipaciones();

                        showCorrectDialog();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        progressDialog.dismiss();
                        // The progress dialog is closed first, then a dialog opens whose retry
                        // button runs sendEmail again.
                        showErrorDialog();

                    }
                });
    }

    private void showErrorDialog() {
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle("Error")
                .setMessage("Se ha producido un error enviando tu participación en el sorteo. Comprueba tu conexión a internet y lo intentamos de nuevo")
                .setPositiveButton("Reintentar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Resends the stored email, which is the address saved just before the
                        // failed attempt.
                        sendEmail(chatUserName.getUserEmail());
                    }
                })
                .setNegativeButton("Cancelar", null)
                .create();
        dialog.show();
    }

    private void showErrorLoadAdDialog() {
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle("Error")
                .setMessage("Se ha producido un error al cargar el anuncio. Comprueba tu conexión a internet e inténtalo de nuevo")
                .setPositiveButton("De acuerdo", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create();
        dialog.show();
    }

    private void showCorrectDialog() {
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle("Inscripción correcta")
                .setMessage("Hemos recibido correctamente tu correo electrónico. \nRecuerda que puedes participar cuantas veces quieras. ¡Mucha suerte!")
                .setPositiveButton("De acuerdo", null)
                .create();
        dialog.show();
    }

    public void setParticipaciones() {
        // Reads the count again on every call, for example 0 gives "0 participaciones".
        title4.setText(String.valueOf(chatUserName.getParticipaciones()) + " participaciones");
    }

}
