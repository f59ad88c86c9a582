// Stand-in for com.google.android.youtube.player.YouTubePlayerSupportFragment (YouTube Android
// Player API), an androidx Fragment here: it initializes once its view exists.
package com.google.android.youtube.player;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {

    private FrameLayout container;
    private YouTubePlayer.OnInitializedListener pending;

    public static YouTubePlayerSupportFragment newInstance() {
        return new YouTubePlayerSupportFragment();
    }

    /**
     * The developer key is ignored and only success is reported. Before the view exists, only the
     * latest listener is kept.
     */
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        if (container != null) StandInPlayer.initialize(container, listener);
        else pending = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        container = new FrameLayout(inflater.getContext());
        if (pending != null) {
            StandInPlayer.initialize(container, pending);
            pending = null;
        }
        return container;
    }
}
