// Stand-in for com.google.android.youtube.player.YouTubeInitializationResult (YouTube Android
// Player API): the outcome of initializing a player or thumbnail.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS,
    SERVICE_MISSING
}
