/*
 * Shows a band's contest videos in a list and opens the chosen one in YoutubeActivity. A host
 * registers GetAgrupacionListener objects. dataUpdated, which onCreateView calls after looking up
 * its views, asks each one for a BandDB and runs checkVideos. checkVideos builds paired title and
 * id lists from the preliminary, quarter-final, semifinal and final video fields and hands them to
 * showVideoList. A tap on a row comes back through onListClickListener, which passes the id on as
 * the "video_id" extra, while the four init...Video methods each cue one video into an inline
 * child player fragment whose fullscreen requests go to the standalone player.
 */
package com.rentelin.carnaval.ui.bandDetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentelin.carnaval.R;
import com.rentelin.carnaval.db.band.BandDB;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.google.android.youtube.player.YouTubeStandalonePlayer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Registered with each VideoAdapter it creates, so row taps arrive at onListClickListener.
 */
public class VideosFragment extends Fragment implements VideoAdapter.OnListClickListener {

    /**
     * Guarded by the synchronized methods below; duplicates are kept, so a listener added twice is
     * queried twice per dataUpdated call.
     */
    private List<GetAgrupacionListener> mListeners = new ArrayList<>();

    /**
     * Replaced by dataUpdated and read by checkVideos; stays null until at least one listener has
     * been queried.
     */
    BandDB bandDB;

    /**
     * Passed to every player initialization and standalone-player intent in this fragment.
     */
    private String youtubeApiKey = "YOUR_YOUTUBE_API_KEY";

    RecyclerView recyclerView;
    /**
     * The four stage layouts are shown or hidden only by the matching init...Video method;
     * noVideoLayout is set by checkVideos.
     */
    LinearLayout preLayout;
    LinearLayout cuartosLayout;
    LinearLayout semiLayout;
    LinearLayout finalLayout;
    LinearLayout noVideoLayout;

    public VideosFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_video, container, false);

        recyclerView = root.findViewById(R.id.list);

        preLayout = root.findViewById(R.id.preLayout);
        cuartosLayout = root.findViewById(R.id.cuartosLayout);
        semiLayout = root.findViewById(R.id.semiLayout);
        finalLayout = root.findViewById(R.id.finalLayout);
        noVideoLayout = root.findViewById(R.id.noVideoLayout);


        // Runs after the lookups above because checkVideos sets visibility on recyclerView and
        // noVideoLayout; if no listener is registered yet, the inflated layout is left as it is.
        dataUpdated();

        return root;
    }

    @Override
    public void onAttach(Context context) {
        super .onAttach(context);
    }

    @Override
    public void onDetach() {
        super .onDetach();
    }

    /**
     * A listener registered after onCreateView takes effect only on the next dataUpdated call.
     */
    public synchronized void registerGetAgrupacionListener(GetAgrupacionListener listener) {
        mListeners.add(listener);
    }

    public synchronized void unregisterGetAgrupacionListener(GetAgrupacionListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Each listener in turn overwrites bandDB and redraws the list, so with several listeners the
     * last one's band is what stays on screen. Calling this before onCreateView has run would
     * reach checkVideos with its views still unset.
     */
    public synchronized void dataUpdated() {
        Iterator<GetAgrupacionListener> iter = mListeners.iterator();
        while (iter.hasNext()) {
            bandDB = iter.next().getAgrupacionListener();

            Log.d("VideosFragment", "agrupacion.getvP(): " + bandDB.getVideoPreliminar());
            Log.d("VideosFragment", "agrupacion.getvC(): " + bandDB.getVideoCuartos());


            checkVideos();
        }
    }

    /**
     * Implemented by whatever holds the band; dataUpdated calls it once per registration.
     */
    public interface GetAgrupacionListener {
        // Supplies the band whose videos are shown
        public BandDB getAgrupacionListener();
    }

    @Override
    public void onListClickListener(VideoAdapter.ViewHolder holder, String videoID) {
        // YoutubeActivity reads the id back from the "video_id" extra.
        startActivity(new Intent(getActivity(), YoutubeActivity.class).putExtra("video_id", videoID));
    }

    /**
     * Stages are added in a fixed order, each one only when all earlier stages have a video, so
     * the list is a prefix of Preliminar, Cuartos, Semifinal, Final. Example: preliminary and
     * quarter-final set, semifinal empty, final set gives two rows, Preliminar and Cuartos;
     * showVideoList is called once on every path that has a preliminary video.
     */
    public void checkVideos(){

        ArrayList<String> titles = new ArrayList<>();
        ArrayList<String> videoIds = new ArrayList<>();

        // With no preliminary video the list stays hidden and showVideoList is not called,
        // whatever the later stages hold.
        if (bandDB.getVideoPreliminar().equals("") || bandDB.getVideoPreliminar().isEmpty()){
            Log.d("VideosFragment", "no video P");
            noVideoLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);

        } else {
            Log.d("VideosFragment", "sí video P");
            noVideoLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            titles.add("Preliminar");
            videoIds.add(bandDB.getVideoPreliminar());


            if (bandDB.getVideoCuartos().equals("") || bandDB.getVideoCuartos().isEmpty()){
                Log.d("VideosFragment", "no video C");
                showVideoList(titles, videoIds);


            } else {
                Log.d("VideosFragment", "sí video C");
                titles.add("Cuartos");
                videoIds.add(bandDB.getVideoCuartos());


                if (bandDB.getVideoSemifinal().equals("") || bandDB.getVideoSemifinal().isEmpty()){
                    showVideoList(titles, videoIds);

                } else {
                    titles.add("Semifinal");
                    videoIds.add(bandDB.getVideoSemifinal());

                    if (bandDB.getVideoFinal().equals("") || bandDB.getVideoFinal().isEmpty()){
                        showVideoList(titles, videoIds);

                    } else {
                        titles.add("Final");
                        videoIds.add(bandDB.getVideoFinal());
                        showVideoList(titles, videoIds);

                    }
                }
            }
        }


        // Overrides the visibility set above: the empty-state view stays only when all four fields
        // are empty. Example: preliminary empty and final set leaves noVideoLayout gone here,
        // while recyclerView was set gone above.
        if ((bandDB.getVideoPreliminar().equals("") || bandDB.getVideoPreliminar().isEmpty())
                && (bandDB.getVideoCuartos().equals("") || bandDB.getVideoCuartos().isEmpty())
                && (bandDB.getVideoSemifinal().equals("") || bandDB.getVideoSemifinal().isEmpty())
                && (bandDB.getVideoFinal().equals("") || bandDB.getVideoFinal().isEmpty())){
            noVideoLayout.setVisibility(View.VISIBLE);
        } else {
            noVideoLayout.setVisibility(View.GONE);

        }
    }

    /**
     * Builds a fresh layout manager and adapter on each call, replacing any adapter set by an
     * earlier call.
     */
    public void showVideoList(ArrayList<String> titles, ArrayList<String> ids){

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Titles and ids are matched by position, as checkVideos always adds them in pairs.
        VideoAdapter adapter = new VideoAdapter(recyclerView.getContext(), titles, ids);
        adapter.registerListClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Hides preLayout for an empty id; otherwise shows it and puts a new player fragment into
     * R.id.youtube_pre, replacing any player an earlier call left there.
     */
    public void initPreliminarVideo(final String idVideo){

        if (idVideo.equals("") || idVideo.isEmpty()){
            preLayout.setVisibility(View.GONE);
        } else {
            preLayout.setVisibility(View.VISIBLE);

            YouTubePlayerSupportFragment youTubePlayerFragment =
                    YouTubePlayerSupportFragment.newInstance();

            // Using the child fragment manager ties the player fragment's lifecycle to this
            // fragment.
            getChildFragmentManager().beginTransaction().replace(
                    R.id.youtube_pre, youTubePlayerFragment).commit();



            youTubePlayerFragment.initialize(youtubeApiKey, new YouTubePlayer.OnInitializedListener() {
                @Override
                public void onInitializationSuccess(YouTubePlayer.Provider provider, final YouTubePlayer youTubePlayer, boolean wasRestored) {
                    // Setup runs only when the player was not restored from saved state.
                    if (!wasRestored) {

                        // With the custom-layout flag the player does not rearrange the layout
                        // itself on fullscreen; the request reaches the listener set below.
                        youTubePlayer.setFullscreenControlFlags(YouTubePlayer.FULLSCREEN_FLAG_CUSTOM_LAYOUT);

                        youTubePlayer.setFullscreen(false);

                        youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);

                        // cueVideo loads the thumbnail without starting playback; the user presses
                        // play.
                        youTubePlayer.cueVideo(idVideo);

                        youTubePlayer.setOnFullscreenListener(new YouTubePlayer.OnFullscreenListener() {
                            @Override
                            public void onFullscreen(boolean b) {
                                // Only going fullscreen is handed to the standalone player, not
                                // leaving it (nor the exit below, which calls back here). It
                                // resumes at the inline player's current position, with autoplay
                                // on and lightbox mode off.
                                if (!b) return;
                                Intent intent = YouTubeStandalonePlayer.createVideoIntent(getActivity()
                                        , youtubeApiKey, idVideo, youTubePlayer.getCurrentTimeMillis(), true, false);
                                startActivity(intent);

                                youTubePlayer.setFullscreen(false);
                            }
                        });
                    }
                }

                // Nothing is done on failure, so preLayout stays visible without a working player.
                @Override
                public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {

                }
            });
        }
    }

    /**
     * Same steps as initPreliminarVideo, applied to cuartosLayout and the R.id.youtube_cuartos
     * container, including the fullscreen handoff to the standalone player.
     */
    public void initCuartosVideo(final String idVideo){

        if (idVideo.equals("") || idVideo.isEmpty()){
            cuartosLayout.setVisibility(View.GONE);
        } else {
            cuartosLayout.setVisibility(View.VISIBLE);

            YouTubePlayerSupportFragment youTubePlayerFragment =
                    YouTubePlayerSupportFragment.newInstance();

            getChildFragmentManager().beginTransaction().replace(
                    R.id.youtube_cuartos, youTubePlayerFragment).commit();

            youTubePlayerFragment.initialize(youtubeApiKey, new YouTubePlayer.OnInitializedListener() {
                @Override
                public void onInitializationSuccess(YouTubePlayer.Provider provider, final YouTubePlayer youTubePlayer, boolean wasRestored) {
                    if (!wasRestored) {

                        youTubePlayer.setFullscreenControlFlags(YouTubePlayer.FULLSCREEN_FLAG_CUSTOM_LAYOUT);

                        youTubePlayer.setFullscreen(false);

                        youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);

                        youTubePlayer.cueVideo(idVideo);

                        youTubePlayer.setOnFullscreenListener(new YouTubePlayer.OnFullscreenListener() {
                            @Override
                            public void onFullscreen(boolean b) {
                                // Same guard as the preliminary listener: only a request to enter
                                // fullscreen starts the standalone player.
                                if (!b) return;
                                Intent intent = YouTubeStandalonePlayer.createVideoIntent(getActivity()
                                        , youtubeApiKey, idVideo, youTubePlayer.getCurrentTimeMillis(), true, false);
                                startActivity(intent);

                                // Returns the inline player to normal size; its own callback then
                                // stops at the guard above.
                                youTubePlayer.setFullscreen(false);

                            }
                        });
                    }
                }

                @Override
                public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {

                }
            });
        }
    }

    /**
     * Same steps as initPreliminarVideo for semiLayout and R.id.youtube_semi.
     */
    public void initSemiVideo(final String idVideo){

        if (idVideo.equals("") || idVideo.isEmpty()){
            semiLayout.setVisibility(View.GONE);
        } else {
            semiLayout.setVisibility(View.VISIBLE);

            YouTubePlayerSupportFragment youTubePlayerFragment =
                    YouTubePlayerSupportFragment.newInstance();

            getChildFragmentManager().beginTransaction().replace(
                    R.id.youtube_semi, youTubePlayerFragment).commit();


            youTubePlayerFragment.initialize(youtubeApiKey, new YouTubePlayer.OnInitializedListener() {
                @Override
                public void onInitializationSuccess(YouTubePlayer.Provider provider, final YouTubePlayer youTubePlayer, boolean wasRestored) {
                    if (!wasRestored) {

                        youTubePlayer.setFullscreenControlFlags(YouTubePlayer.FULLSCREEN_FLAG_CUSTOM_LAYOUT);

                        youTubePlayer.setFullscreen(false);

                        youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);

                        youTubePlayer.cueVideo(idVideo);


                        youTubePlayer.setOnFullscreenListener(new YouTubePlayer.OnFullscreenListener() {
                            @Override
                            public void onFullscreen(boolean b) {
                                if (!b) return;
                                Intent intent = YouTubeStandalonePlayer.createVideoIntent(getActivity()
                                        , youtubeApiKey, idVideo, youTubePlayer.getCurrentTimeMillis(), true, false);
                                startActivity(intent);

                                youTubePlayer.setFullscreen(false);
                            }
                        });
                    }
                }

                @Override
                public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {

                }
            });
        }
    }

    /**
     * Same steps as initPreliminarVideo for finalLayout and R.id.youtube_final.
     */
    public void initFinalVideo(final String idVideo){

        // A null id is treated like an empty one and hides finalLayout.
        if (idVideo == null || idVideo.equals("")){
            finalLayout.setVisibility(View.GONE);
        } else {
            finalLayout.setVisibility(View.VISIBLE);

            YouTubePlayerSupportFragment youTubePlayerFragment =
                    YouTubePlayerSupportFragment.newInstance();

            getChildFragmentManager().beginTransaction().replace(
                    R.id.youtube_final, youTubePlayerFragment).commit();

            youTubePlayerFragment.initialize(youtubeApiKey, new YouTubePlayer.OnInitializedListener() {
                @Override
                public void onInitializationSuccess(YouTubePlayer.Provider provider, final YouTubePlayer youTubePlayer, boolean wasRestored) {
                    if (!wasRestored) {

                        youTubePlayer.setFullscreenControlFlags(YouTubePlayer.FULLSCREEN_FLAG_CUSTOM_LAYOUT);

                        youTubePlayer.setFullscreen(false);

                        youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);

                        youTubePlayer.cueVideo(idVideo);

                        youTubePlayer.setOnFullscreenListener(new YouTubePlayer.OnFullscreenListener() {
                            @Override
                            public void onFullscreen(boolean b) {
                                if (!b) return;
                                Intent intent = YouTubeStandalonePlayer.createVideoIntent(getActivity()
                                        , youtubeApiKey, idVideo, youTubePlayer.getCurrentTimeMillis(), true, false);
                                startActivity(intent);

                                youTubePlayer.setFullscreen(false);
                            }
                        });
                    }
                }

                @Override
                public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {

                }
            });
        }
    }



}
