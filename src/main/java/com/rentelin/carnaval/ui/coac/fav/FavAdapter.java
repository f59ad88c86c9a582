/*
 * Lists a year's favourite bands from a shared ArrayList, drawing each one as a card with a phase
 * letter and colour, session day, category, name and author. A Filter narrows the rows by a
 * case-insensitive substring of the name or author. It computes the matches off the UI thread,
 * then switches getItemCount and binding to the filtered list. Row taps and the options button
 * both report the band's id to the registered FavClickListener, and reloadData redraws after the
 * caller changes the list in place.
 */
package com.rentelin.carnaval.ui.coac.fav;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentelin.carnaval.R;
import com.rentelin.carnaval.UtilsUI;
import com.rentelin.carnaval.db.band.BandDB;

import java.util.ArrayList;

public class FavAdapter extends RecyclerView.Adapter<FavAdapter.FavViewHolder> implements Filterable {
    /**
     * False until a non-empty query is published. It decides which of the two lists getItemCount
     * and onBindViewHolder read, so both always see the same list.
     */
    private Boolean isFiltering;
    private ArrayList<BandDB> bandDBList;
    /**
     * Starts as the same list instance as bandDBList, then holds whatever the last filter pass
     * produced.
     */
    private ArrayList<BandDB> filteredArrayList;
    public FavClickListener favClickListener;

    public Context context;

    public FavAdapter(Context c, ArrayList<BandDB> agrupacionArrayList) {
        isFiltering = false;
        context = c;
        this.bandDBList = agrupacionArrayList;
        this.filteredArrayList = bandDBList;
    }

    /**
     * Replaces only the unfiltered list; filteredArrayList and the display stay as they are until
     * reloadData or the next filter pass.
     */
    public void setAgrupacionArrayList(ArrayList<BandDB> agrupacionArrayList) {
        this.bandDBList = agrupacionArrayList;
    }

    @Override
    public int getItemCount() {
        if (isFiltering) {
            return filteredArrayList.size();
        } else {
            return bandDBList.size();
        }
    }

    @Override
    public FavViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.agrupacion_fav_cell, parent, false);
        return new FavViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final FavViewHolder viewHolder, int position) {
        if (getItemCount() > 0) {
            final BandDB agrSent;

            if (isFiltering) {
                agrSent = filteredArrayList.get(position);
            } else {
                agrSent = bandDBList.get(position);
            }

            // Here the phase is a string: "0" to "3" map to P, C, S and F with the matching card
            // drawable, and any other value sets neither.
            if (agrSent.getFase().equals("0")) {
                viewHolder.tvFase.setText("P");
                viewHolder.llFase.setBackground(context.getResources().getDrawable(R.drawable.cardview_pre));
            } else if (agrSent.getFase().equals("1")) {
                viewHolder.tvFase.setText("C");
                viewHolder.llFase.setBackground(context.getResources().getDrawable(R.drawable.cardview_cua));
            } else if (agrSent.getFase().equals("2")) {
                viewHolder.tvFase.setText("S");
                viewHolder.llFase.setBackground(context.getResources().getDrawable(R.drawable.cardview_sem));
            } else if (agrSent.getFase().equals("3")) {
                viewHolder.tvFase.setText("F");
                viewHolder.llFase.setBackground(context.getResources().getDrawable(R.drawable.cardview_fin));
            }

            // Session 0 means there is no session day, and the day text is then cleared.
            if (agrSent.getSesion() != 0) {
                viewHolder.tvFaseDia.setText(String.valueOf(agrSent.getSesion()));
            } else {
                viewHolder.tvFaseDia.setText("");
            }
            viewHolder.tvModalidad.setText(UtilsUI.getModalidadString(agrSent.getModalidad()));
            viewHolder.tvAgrupacionNombre.setText(agrSent.getNombre());
            viewHolder.tvAgrupacionAutor.setText(agrSent.getAutor());

            // Both listeners capture this row's band, so rebinding a recycled holder installs new
            // ones that point at the new band. The listener field is read at tap time, and a null
            // listener drops the tap.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (favClickListener != null) {
                        favClickListener.onListClickListener(viewHolder, agrSent.getId());
                    }
                }
            });

            viewHolder.optionsBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (favClickListener != null) {
                        favClickListener.onFavItemMenuClickListener(viewHolder, agrSent.getId());
                    }
                }
            });
        }
    }

    /**
     * Use this after changing the constructor's list in place, since the adapter reads that list
     * directly.
     */
    public void reloadData() {
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Example: the query "BAN" becomes "ban" and matches a band named "La Banda" or
                // one whose author contains "ban". An empty query returns the unfiltered list
                // itself rather than a copy.
                String charString = charSequence.toString().toLowerCase();
                // performFiltering runs on a worker thread, so it only builds the result, and
                // isFiltering and filteredArrayList are written in publishResults.
                ArrayList<BandDB> filteredList;
                if (charString.isEmpty()) {
                    filteredList = bandDBList;
                } else {
                    filteredList = new ArrayList<>();
                    for (BandDB bandDB : bandDBList) {

                        if (bandDB.getNombre().toLowerCase().contains(charString) || bandDB.getAutor().toLowerCase().contains(charString)) {
                            filteredList.add(bandDB);
                        }
                    }
                }
                Filter.FilterResults filterResults = new Filter.FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // publishResults runs on the UI thread, and the redraw reads the state stored here.
                isFiltering = charSequence.length() != 0;
                filteredArrayList = (ArrayList<BandDB>) filterResults.values;
                System.out.println(filteredArrayList);
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Static, so holders keep no reference to the adapter; views are looked up once per inflated
     * card.
     */
    public static class FavViewHolder extends RecyclerView.ViewHolder {
        public TextView tvAgrupacionNombre;
        public TextView tvAgrupacionAutor;
        public RelativeLayout llFase;
        public TextView tvFase;
        public TextView tvModalidad;
        public TextView tvFaseDia;
        public ProgressBar progressBar;
        public ImageButton optionsBt;

        public FavViewHolder(View itemView) {
            super(itemView);

            tvAgrupacionNombre = itemView.findViewById(R.id.tvAgrupacionNombre);
            tvAgrupacionAutor = itemView.findViewById(R.id.tvAgrupacionAutor);
            llFase = itemView.findViewById(R.id.llFase);
            tvFase = itemView.findViewById(R.id.tvFase);
            tvModalidad = itemView.findViewById(R.id.tvModalidad);
            optionsBt = itemView.findViewById(R.id.optionsBt);
            tvFaseDia = itemView.findViewById(R.id.tvFaseDia);
        }
    }

    public interface OnListClickListener {

        void onListClickListener(FavViewHolder holder, String agrupacionId);

        void onFavItemMenuClickListener(FavViewHolder holder, String agrupacionId);
    }

    /**
     * Only one listener is kept; a new registration replaces the old one.
     */
    public synchronized void registerListClickListener(final FavClickListener cl) {
        this.favClickListener = cl;
    }

    /**
     * Clears the listener whatever argument is passed.
     */
    public synchronized void unregisterListClickListener(final FavClickListener cl) {
        this.favClickListener = null;
    }
}
