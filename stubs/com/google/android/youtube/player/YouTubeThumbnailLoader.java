// Stand-in for com.google.android.youtube.player.YouTubeThumbnailLoader (YouTube Android Player
// API): "loads" a thumbnail by showing the video id on the view and reporting it loaded.
package com.google.android.youtube.player;

import android.os.Handler;
import android.os.Looper;

/**
 * Handles single videos only; the real loader also pages through playlists.
 */
public class YouTubeThumbnailLoader {

    public interface OnThumbnailLoadedListener {
        void onThumbnailLoaded(YouTubeThumbnailView thumbnailView, String videoId);

        void onThumbnailError(YouTubeThumbnailView thumbnailView, ErrorReason errorReason);
    }

    public enum ErrorReason {
        NETWORK_ERROR,
        UNKNOWN
    }

    private final YouTubeThumbnailView view;
    private OnThumbnailLoadedListener listener;
    private boolean released;

    YouTubeThumbnailLoader(YouTubeThumbnailView view) {
        this.view = view;
    }

    public void setOnThumbnailLoadedListener(OnThumbnailLoadedListener listener) {
        this.listener = listener;
    }

    /**
     * onThumbnailError is never called here, even with no network.
     */
    public void setVideo(final String videoId) {
        if (released) throw new IllegalStateException("This YouTubeThumbnailLoader has been released");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                view.setContentDescription(videoId);
                if (listener != null) listener.onThumbnailLoaded(view, videoId);
            }
        });
    }

    public void release() {
        released = true;
    }
}
