/*
 * Builds the contact screen, whose button starts an email to the address in R.string.contact_email
 * with the app name as the subject.
 */
package com.rentelin.carnaval.ui.contact;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.rentelin.carnaval.R;

/**
 * Shows the contact address and opens it as a new email.
 */
public class ContactFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_contact, container, false);

        Button btEmail = root.findViewById(R.id.btEmail);
        btEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SENDTO with a mailto: URI limits the choices to apps that handle email.
                Intent intent = new Intent(Intent.ACTION_SENDTO,
                        Uri.parse("mailto:" + getString(R.string.contact_email)));
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                // The chooser appears on every tap, even when a default email app is set.
                startActivity(Intent.createChooser(intent, getString(R.string.contact_send_email)));
            }
        });
        return root;
    }
}
