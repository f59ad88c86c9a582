/*
 * Inflates activity_tv and puts a new OCTVFragment into its tvFrameLayout container.
 */
package com.rentelin.carnaval.ui.octv;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.rentelin.carnaval.R;

/**
 * Shows OCTVFragment on its own screen, under the app's action bar.
 */
public class TVActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv);

        // Only on first creation: after a configuration change the fragment manager restores the
        // existing fragment, and replacing it would reload the page.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.tvFrameLayout, new OCTVFragment())
                    .commit();
        }
    }
}
