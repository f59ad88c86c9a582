// Part of the stand-in for the YouTube Android Player API: the player that YouTubePlayerView and
// YouTubePlayerSupportFragment hand out. It plays nothing; it remembers the video it was asked to
// load or cue and shows its id as text in its view. A tap on the view is the fullscreen button.
package com.google.android.youtube.player;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

class StandInPlayer implements YouTubePlayer, YouTubePlayer.Provider {

    private final TextView screen;
    private String videoId;
    private OnFullscreenListener fullscreenListener;
    private boolean fullscreen;

    StandInPlayer(ViewGroup parent) {
        screen = new TextView(parent.getContext());
        screen.setBackgroundColor(Color.BLACK);
        screen.setTextColor(Color.WHITE);
        screen.setGravity(Gravity.CENTER);
        screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFullscreen(!fullscreen);
            }
        });
        parent.addView(screen, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Posts a successful initialization with a new player shown in parent. */
    static void initialize(final ViewGroup parent, final OnInitializedListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                StandInPlayer player = new StandInPlayer(parent);
                listener.onInitializationSuccess(player, player, false);
            }
        });
    }


    @Override
    public void loadVideo(String videoId) {
        this.videoId = videoId;
        screen.setText(videoId);
    }

    @Override
    public void cueVideo(String videoId) {
        loadVideo(videoId);
    }

    @Override
    public void setPlayerStyle(PlayerStyle style) {
    }

    @Override
    public void setFullscreenControlFlags(int flags) {
    }

    @Override
    public void setFullscreen(boolean fullscreen) {
        if (this.fullscreen != fullscreen) {
            this.fullscreen = fullscreen;
            if (fullscreenListener != null) fullscreenListener.onFullscreen(fullscreen);
        }
    }

    @Override
    public void setOnFullscreenListener(OnFullscreenListener listener) {
        this.fullscreenListener = listener;
    }

    @Override
    public int getCurrentTimeMillis() {
        return 0;
    }
}
