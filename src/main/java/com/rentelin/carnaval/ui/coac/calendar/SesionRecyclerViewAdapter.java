/*
 * Binds each session entry of a calendar day to a row built from the orden_sesion layout, and
 * looks up the matching band through BandDBHelper by the entry's group id on every bind. Rows with
 * order 0 are plain text rows that show only the hour value. Numbered rows show the order, hour,
 * band name and category, a phase-coloured order badge, an optional video button and a highlight
 * for seeded entries. Taps on numbered rows go to the listener set through
 * registerListClickListener, which a caller can replace or clear at any time.
 */
package com.rentelin.carnaval.ui.coac.calendar;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentelin.carnaval.R;
import com.rentelin.carnaval.UtilsUI;
import com.rentelin.carnaval.db.band.BandDB;
import com.rentelin.carnaval.db.band.BandDBHelper;
import com.rentelin.carnaval.db.sesion.SesionDB;
import com.rentelin.carnaval.model.Agrupacion;

import java.util.List;

public class SesionRecyclerViewAdapter extends RecyclerView.Adapter<SesionRecyclerViewAdapter.ViewHolder> {


    private final Context context;
    /**
     * Backing list, read directly by position in onBindViewHolder and getItemCount. The field
     * holds the caller's list reference, so a caller that changes that list must notify the
     * adapter itself.
     */
    public List<SesionDB> sesionDBList;
    /**
     * Null until registerListClickListener is called; row taps check for null and are dropped
     * while no listener is set.
     */
    public OnListClickListener onListClickListener;


    public SesionRecyclerViewAdapter(Context context, List<SesionDB> sesionDBList) {
        this.context = context;
        this.sesionDBList = sesionDBList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.orden_sesion, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final SesionDB sesionDB = sesionDBList.get(position);

        // The band lookup runs on every bind, on the thread doing the binding. A null result skips
        // the name, category, badge and video steps in the numbered branch below.
        final BandDB bandDB = BandDBHelper.getBandFromID(context, sesionDB.getIdAgr());
        // Recycled rows may still show a video button or seeded highlight from an earlier item, so
        // both are reset before the branches below decide again.
        holder.buttonVideo.setVisibility(View.GONE);
        holder.llAgrupacionSesion.setBackground(null);
        // Order 0 marks a row without a band slot: only the hour string is shown, placed in the
        // name view, and the order badge, category and hour views are hidden.
        if (sesionDB.getOrden() == 0) {
            holder.llOrden.setVisibility(View.GONE);
            holder.tvAgrupacionModalidad.setVisibility(View.GONE);
            holder.tvHora.setVisibility(View.GONE);
            holder.tvAgrupacionNombre.setText(sesionDB.getHora());
        } else {
            holder.llOrden.setVisibility(View.VISIBLE);
            holder.tvAgrupacionModalidad.setVisibility(View.VISIBLE);
            holder.tvHora.setVisibility(View.VISIBLE);
            holder.tvOrden.setText(String.valueOf(sesionDB.getOrden()));
            holder.tvHora.setText(sesionDB.getHora());

            if (bandDB != null) {
                holder.tvAgrupacionNombre.setText(bandDB.getNombre());
                holder.tvAgrupacionModalidad.setText(UtilsUI.getModalidadString(bandDB.getModalidad()));

                // Phases 0 to 3 choose the badge drawable and which of the band's four video ids
                // applies; any other phase sets neither, so the video button stays hidden.
                switch (sesionDB.getFase()) {
                    case 0 /*Preliminares*/:
                        holder.llOrden.setBackground(context.getResources().getDrawable(R.drawable.cardview_pre));
                        // An empty id means there is no video. A non-empty id is appended to the
                        // YouTube watch URL and opened with ACTION_VIEW, which lets the system
                        // pick a browser or app; the three cases below work the same way.
                        if (!bandDB.getVideoPreliminar().equals("")) {
                            holder.buttonVideo.setVisibility(View.VISIBLE);
                            holder.buttonVideo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + bandDB.getVideoPreliminar()));
                                    context.startActivity(intent);
                                }
                            });
                        }
                        break;
                    case 1 /*Cuartos*/:
                        holder.llOrden.setBackground(context.getResources().getDrawable(R.drawable.cardview_cua));
                        if (!bandDB.getVideoCuartos().equals("")) {
                            holder.buttonVideo.setVisibility(View.VISIBLE);
                            holder.buttonVideo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + bandDB.getVideoCuartos()));
                                    context.startActivity(intent);
                                }
                            });
                        }
                        break;
                    case 2 /*Semi*/:
                        holder.llOrden.setBackground(context.getResources().getDrawable(R.drawable.cardview_sem));
                        if (!bandDB.getVideoSemifinal().equals("")) {
                            holder.buttonVideo.setVisibility(View.VISIBLE);
                            holder.buttonVideo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + bandDB.getVideoSemifinal()));
                                    context.startActivity(intent);
                                }
                            });
                        }
                        break;
                    case 3 /*Final*/:
                        holder.llOrden.setBackground(context.getResources().getDrawable(R.drawable.cardview_fin));
                        if (!bandDB.getVideoFinal().equals("")) {
                            holder.buttonVideo.setVisibility(View.VISIBLE);
                            holder.buttonVideo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + bandDB.getVideoFinal()));
                                    context.startActivity(intent);
                                }
                            });
                        }
                        break;
                }
            }

            // Seeding is flagged only when the value is exactly 1. The suffix is appended to the
            // category text already in the view, and the seeded background replaces the reset done
            // at the top of this method.
            if (sesionDB.getCabezaSerie() == 1) {
                holder.tvAgrupacionModalidad.setText(holder.tvAgrupacionModalidad.getText() + " (Cabeza de serie)");
                holder.llAgrupacionSesion.setBackground(context.getResources().getDrawable(R.drawable.cardview_cs));
            }
        }

        // The listener is read when the tap happens, not at bind time, so a listener registered
        // after binding still gets taps. Order 0 rows never report, and the group id is passed as
        // the key.
        holder.llAgrupacionSesion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                if (onListClickListener != null) {
                    if (sesionDB.getOrden() != 0) {
                        onListClickListener.onListClickListener(holder, sesionDB.getIdAgr());
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return sesionDBList.size();
    }

    /**
     * Caches the row's views once per inflated layout, so binding does not repeat the findViewById
     * calls; nothing here assigns the agrupacion field.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout llAgrupacionSesion;
        public final LinearLayout llOrden;
        public final TextView tvOrden;
        public final TextView tvHora;
        public final TextView tvAgrupacionNombre;
        public final TextView tvAgrupacionModalidad;
        public final ImageButton buttonVideo;
        public Agrupacion agrupacion;

        public ViewHolder(View view) {
            super(view);

            llAgrupacionSesion = view.findViewById(R.id.llAgrupacionSesion);
            llOrden = view.findViewById(R.id.llOrden);
            tvOrden = view.findViewById(R.id.tvOrden);
            tvHora = view.findViewById(R.id.tvHora);
            tvAgrupacionNombre = view.findViewById(R.id.tvAgrupacionNombre);
            tvAgrupacionModalidad = view.findViewById(R.id.tvAgrupacionModalidad);
            buttonVideo = view.findViewById(R.id.buttonVideo);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + tvAgrupacionNombre.getText() + "'";
        }
    }

    public interface OnListClickListener {

        void onListClickListener(ViewHolder holder, String agrupacionID);
    }

    /**
     * Replaces any earlier listener, so only one can be registered at a time.
     */
    public synchronized void registerListClickListener(final OnListClickListener cl) {
        this.onListClickListener = cl;
    }

    /**
     * Clears the listener whichever one is passed, so later taps are ignored.
     */
    public synchronized void unregisterListClickListener(final OnListClickListener cl) {
        this.onListClickListener = null;
    }
}
