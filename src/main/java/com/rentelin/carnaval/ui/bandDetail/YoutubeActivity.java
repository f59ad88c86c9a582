/*
 * Plays one video: onCreate reads the id from the "video_id" extra that
 * VideosFragment.onListClickListener sets, then initializeYoutubePlayer starts it in the layout's
 * YouTubePlayerView.
 */
package com.rentelin.carnaval.ui.bandDetail;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import com.rentelin.carnaval.R;
import com.crashlytics.android.Crashlytics;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import io.fabric.sdk.android.Fabric;

/**
 * YouTubePlayerView works only inside a YouTubeBaseActivity, hence the base class.
 */
public class YoutubeActivity extends YouTubeBaseActivity {

    private static final String TAG = YoutubeActivity.class.getSimpleName();

    private YouTubePlayerView youTubePlayerView;

    private String videoID;

    private String youtubeApiKey = "YOUR_YOUTUBE_API_KEY";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_youtube);
        // Sets up Crashlytics reporting through Fabric.
        Fabric.with(this, new Crashlytics());

        // Null if the launching intent carried no such extra.
        videoID = getIntent().getStringExtra("video_id");

        youTubePlayerView = findViewById(R.id.youtube_player_view);

        // Called after the view lookup, which it needs.
        initializeYoutubePlayer();
    }

    private void initializeYoutubePlayer() {
        youTubePlayerView.initialize(youtubeApiKey, new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
                if (!wasRestored) {
                    youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
                    // loadVideo starts playback at once, unlike the cueVideo used by the
                    // fragment's inline players.
                    youTubePlayer.loadVideo(videoID);
                }
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                // Failure is only logged; the activity stays open with an empty player view.
                Log.e(TAG, "Youtube Player View initialization failed");
            }
        });
    }
}
