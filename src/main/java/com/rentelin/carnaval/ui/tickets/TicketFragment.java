/*
 * Shows a tickets notice kept in the entradas database node: a title, a text, and a button that
 * opens a link, plus a banner ad. onCreateView builds the views and attaches a value listener
 * through getEntradas, and onDestroyView detaches that listener. Between those two calls, the
 * listener writes into the views and into the url field that the button's click handler reads.
 */
package com.rentelin.carnaval.ui.tickets;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.rentelin.carnaval.R;
import com.rentelin.carnaval.model.Entradas;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class TicketFragment extends Fragment {
    TextView title,content;
    FirebaseDatabase database;
    DatabaseReference refDatabase;
    String url="";
    Button comparButton;
    private AdView mAdView;
    private ValueEventListener entradasListener;

    /**
     * The entradas reference is made once per fragment instance and is reused each time a view is
     * created.
     */
    public TicketFragment() {
        database = FirebaseDatabase.getInstance();
        refDatabase = database.getReference("entradas");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_ticket, container, false);
        title=root.findViewById(R.id.tvTitle);
        content = root.findViewById(R.id.tvContent);
        getEntradas();

        // The ads SDK is initialised before the banner loads its request.
        MobileAds.initialize(getActivity(), "ADMOB_APP_ID_PLACEHOLDER");
        mAdView = root.findViewById(R.id.adView);
        // The request names a test device, so that device gets test ads instead of live ones.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("TEST_DEVICE_ID_PLACEHOLDER")
                .build();
        mAdView.loadAd(adRequest);

        comparButton = root.findViewById(R.id.button);
        comparButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens whatever url currently holds in an app that can view it, such as a
                // browser.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(url)));
            }
        });
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the listener added in getEntradas so it stops writing into views of a destroyed
        // layout. Each new view attaches a fresh listener.
        refDatabase.removeEventListener(entradasListener);
    }

    public void getEntradas(){
        // This listener stays attached while the view exists, so the title, text and link update
        // whenever the node changes.
        entradasListener = refDatabase.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dS) {
                // A missing node reads as empty texts and no link.
                Entradas entrada = dS.getValue(Entradas.class);
                if (entrada == null) entrada = new Entradas();
                title.setText(entrada.getT());
                content.setText(entrada.getC());
                // An empty or absent link hides the button, so it is only clickable with a
                // non-empty url. url keeps its previous value in that case.
                if(entrada.getL() == null || entrada.getL().equals("")){
                    comparButton.setVisibility(View.GONE);
                } else {
                    url=entrada.getL();
                    comparButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // A cancelled read is only logged, and the views keep whatever text they showed
                // before.
                Log.w("ContentValues", "Failed to read value.", error.toException());
            }
        });
    }
}
