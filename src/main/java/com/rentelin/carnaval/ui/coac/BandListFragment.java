/*
 * Builds one page of a season's band list. setYearAndModalidad stores the year and modalidad in
 * the arguments; onCreateView reads them, loads the matching bands from the local database into a
 * FavAdapter and registers this fragment as its click listener. The search box narrows the adapter
 * through its Filter on each keystroke. year is kept in a field because the favourites calls need
 * it after the view is built.
 */
package com.rentelin.carnaval.ui.coac;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentelin.carnaval.FavoritesHelper;
import com.rentelin.carnaval.R;
import com.rentelin.carnaval.db.band.BandDB;
import com.rentelin.carnaval.db.band.BandDBHelper;
import com.rentelin.carnaval.ui.bandDetail.AgrupacionActivity;
import com.rentelin.carnaval.ui.coac.fav.FavAdapter;
import com.rentelin.carnaval.ui.coac.fav.FavClickListener;

import java.util.ArrayList;

/**
 * Lists the bands of one year and modalidad in BandDBHelper's order, searchable by name or author.
 * A row opens the band; its options button adds the band to that year's favourites.
 */
public class BandListFragment extends Fragment implements FavClickListener {

    private FavAdapter favAdapter;
    private FavoritesHelper favorites;
    private int year;

    /**
     * Kept in the arguments so a restored fragment still knows its list.
     */
    public Fragment setYearAndModalidad(int year, String modalidad) {
        // Must be called before the fragment is added, because setArguments fails once the
        // fragment's state is saved.
        Bundle args = new Bundle();
        args.putInt("year", year);
        args.putString("modalidad", modalidad);
        setArguments(args);
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_band_list, container, false);
        // getArguments() is null unless setYearAndModalidad ran first.
        year = getArguments().getInt("year");
        favorites = new FavoritesHelper(getActivity());

        RecyclerView recyclerView = v.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The result is copied into a new ArrayList, so the adapter filters a list of its own.
        favAdapter = new FavAdapter(getActivity(), new ArrayList<BandDB>(BandDBHelper.getBandListByYearAndModalidad(
                getActivity(), year, getArguments().getString("modalidad"))));
        favAdapter.registerListClickListener(this);
        recyclerView.setAdapter(favAdapter);

        // Without this, the fragment's onCreateOptionsMenu is never called and no search item
        // appears.
        setHasOptionsMenu(true);
        return v;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.coac_search_menu, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false lets the SearchView apply its default submit action; filtering
                // has already happened while typing.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                favAdapter.getFilter().filter(newText);
                return true;
            }
        });
    }

    @Override
    public void onListClickListener(FavAdapter.FavViewHolder holder, String agrupacionId) {
        // "id" is the extra AgrupacionActivity reads to load the band.
        startActivity(new Intent(getActivity(), AgrupacionActivity.class).putExtra("id", agrupacionId));
    }

    @Override
    public void onFavItemMenuClickListener(FavAdapter.FavViewHolder holder, String agrupacionId) {
        // FavoritesHelper keeps duplicates, so a band already there is not added again.
        if (!favorites.checkInPreference(agrupacionId, year)) {
            favorites.addFavoriteAgr(agrupacionId, year);
        }
        // Shown in both cases, including when the band was already a favourite.
        Toast.makeText(getActivity(), R.string.fav_added, Toast.LENGTH_SHORT).show();
    }
}
