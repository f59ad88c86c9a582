/*
 * Fills a RecyclerView with one row per video of a band, each showing a phase label over a
 * phase-colored background and a YouTube thumbnail. The rows come from two parallel lists, fases
 * and videoIds, read at the same position, and the row count follows fases alone. Tapping a row
 * hands its holder and video id to the single listener set through registerListClickListener.
 */
package com.rentelin.carnaval.ui.bandDetail;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentelin.carnaval.R;
import com.rentelin.carnaval.db.band.BandDB;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {

    /**
     * Kept by reference and public, so changes made through them show only after the adapter is
     * notified; videoIds needs at least as many entries as fases, or binding throws
     * IndexOutOfBoundsException.
     */
    public List<String> fases;
    public List<String> videoIds;
    public OnListClickListener onListClickListener;
    private final Context context;

    /**
     * Passed to every thumbnail view's initialize call.
     */
    private String apiKey="YOUR_YOUTUBE_API_KEY";


    public VideoAdapter(Context context, List<String> fases, List<String> videoIds) {
        this.fases = fases;
        this.videoIds = videoIds;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.video_cell, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Final so the anonymous callbacks below can use it; each bind creates new callbacks
        // carrying the id of the position being bound.
        final String idVideo=videoIds.get(position);
        Log.d("VideosAdapter", "idVideo: "+idVideo);
        holder.tvFase.setText(fases.get(position));
        // Names are matched exactly, for example "Semifinal" gives cardview_sem; any other name
        // sets no background, so a recycled row keeps the one it had before.
        if((fases.get(position).equals("Preliminar"))){
            holder.llFase.setBackground(context.getResources().getDrawable(R.drawable.cardview_pre));
        }
        else if((fases.get(position).equals("Cuartos"))){
            holder.llFase.setBackground(context.getResources().getDrawable(R.drawable.cardview_cua));
        }
        else if((fases.get(position).equals("Semifinal"))){
            holder.llFase.setBackground(context.getResources().getDrawable(R.drawable.cardview_sem));
        }
        else if((fases.get(position).equals("Final"))){
            holder.llFase.setBackground(context.getResources().getDrawable(R.drawable.cardview_fin));
        }
        // Runs on every bind, including recycled rows, and each success brings a new loader. After
        // a load, successful or failed, the loader is released, so it serves one video.
        holder.youtube.initialize(apiKey, new YouTubeThumbnailView.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubeThumbnailView thumbnailView, final YouTubeThumbnailLoader youTubeThumbnailLoader) {
                youTubeThumbnailLoader.setVideo(idVideo);
                youTubeThumbnailLoader.setOnThumbnailLoadedListener(new YouTubeThumbnailLoader.OnThumbnailLoadedListener() {
                    @Override
                    public void onThumbnailLoaded(YouTubeThumbnailView thumbnailView, String s) {
                        youTubeThumbnailLoader.release();
                    }

                    @Override
                    public void onThumbnailError(YouTubeThumbnailView thumbnailView, YouTubeThumbnailLoader.ErrorReason errorReason) {
                        youTubeThumbnailLoader.release();
                    }
                });
            }

            @Override
            public void onInitializationFailure(YouTubeThumbnailView thumbnailView, YouTubeInitializationResult youTubeInitializationResult) {

            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks that arrive before a listener is registered are ignored.
                if(onListClickListener!=null){
                    onListClickListener.onListClickListener(holder,idVideo);
                }
            }
        });
    }
    /**
     * Replaces any listener set before; only one is held, and passing null turns click handling
     * off.
     */
    public synchronized void registerListClickListener(OnListClickListener listener) {
        onListClickListener=listener;
    }
    public interface OnListClickListener {
        void onListClickListener(ViewHolder holder,String idVideo);
    }

    @Override
    public int getItemCount() {
        // Counts fases only, so an empty fases list shows no rows whatever videoIds holds.
        return fases.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public final YouTubeThumbnailView youtube;
        public final TextView tvFase;
        public BandDB bandDB;
        public LinearLayout llFase;

        public ViewHolder(View view) {
            super(view);
            youtube = view.findViewById(R.id.youtube);
            tvFase= view.findViewById(R.id.tvFase);
            llFase=view.findViewById(R.id.llFase);
        }

        @Override
        public String toString() {
            // Adds the phase label in quotes to the default description, for example ending in
            // 'Final'.
            return super.toString() + " '" + tvFase.getText() + "'";
        }
    }
}
