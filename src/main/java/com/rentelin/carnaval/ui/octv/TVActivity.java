package com.rentelin.carnaval.ui.octv;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.rentelin.carnaval.R;

/**
 * Full screen host of OCTVFragment.
 */
public class TVActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv);

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.tvFrameLayout, new OCTVFragment())
                    .commit();
        }
    }
}
