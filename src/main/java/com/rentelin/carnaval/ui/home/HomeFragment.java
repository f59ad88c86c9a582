/*
 * Provides a fragment whose whole content comes from one layout file, so changes to this screen
 * belong in the XML.
 */
package com.rentelin.carnaval.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.rentelin.carnaval.R;

/**
 * Static screen that only inflates fragment_rrss, with no listeners or state.
 */
public class HomeFragment extends Fragment {


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_rrss, container, false);

        return root;
    }
}
