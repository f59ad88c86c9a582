/*
 * Shows one year's favourite bands in a swipe-to-refresh list with a search box and a per-row
 * delete menu; the ids come from FavoritesHelper and the details from BandDBHelper.
 * getFavAgrupaciones is the single reload path. It runs on resume, on swipe, after a delete and
 * whenever the Firebase auth listener sees a signed-in user, and it either rebuilds the adapter or
 * shows the empty-state panel. The year must be set through setYear before the fragment loads,
 * because every favourites lookup uses it.
 */
package com.rentelin.carnaval.ui.coac.fav;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rentelin.carnaval.FavoritesHelper;
import com.rentelin.carnaval.R;
import com.rentelin.carnaval.db.band.BandDB;
import com.rentelin.carnaval.db.band.BandDBHelper;
import com.rentelin.carnaval.ui.bandDetail.AgrupacionActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.ArrayList;
import java.util.List;

public class FavFragment extends Fragment implements FavClickListener {

    RecyclerView recyclerView;
    private FavAdapter favAdapter;
    /**
     * One list instance lives as long as the fragment and is handed to each new adapter, so
     * getFavAgrupaciones clears and refills it instead of replacing it.
     */
    private ArrayList<BandDB> bandDBList = new ArrayList<>();
    private FirebaseAuth mAuth;
    private FirebaseAuth.AuthStateListener mAuthListener;
    private FavoritesHelper favorites;
    List<String> idFavs = new ArrayList<>();

    /**
     * Stays 0 unless setYear is called; it selects which year's favourites are read and deleted.
     */
    private int year;

    private SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayout llInfoRecyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceSate) {
        View v = inflater.inflate(R.layout.fragment_fav, container, false);

        recyclerView = v.findViewById(R.id.list);
        swipeRefreshLayout = v.findViewById(R.id.swipeRefreshLayout);
        llInfoRecyclerView = v.findViewById(R.id.llInfoRecyclerView);

        favorites = new FavoritesHelper(getActivity());
        initAuthUser();
        setHasOptionsMenu(true);
        // The spinner shows until the first load ends, either in updateList or in the empty branch
        // of getFavAgrupaciones.
        swipeRefreshLayout.setRefreshing(true);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getFavAgrupaciones();
            }
        });

        return v;
    }


    @Override
    public void onStart() {
        super.onStart();
        // The auth listener is attached only while the fragment is started and is removed in
        // onStop, so sign-in changes cannot reload a stopped fragment.
        mAuth.addAuthStateListener(mAuthListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("ContentValues", "onResume");
        getFavAgrupaciones();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mAuthListener != null) {
            mAuth.removeAuthStateListener(mAuthListener);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.coac_search_menu, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // There is no adapter while the year has no favourites.
                if (favAdapter != null) {
                    favAdapter.getFilter().filter(newText);
                }
                return true;
            }
        });
    }

    /**
     * Returns the fragment itself so the call can be chained where the fragment is created.
     */
    public Fragment setYear(int year) {
        this.year = year;
        return this;
    }

    public void initAuthUser() {
        mAuth = FirebaseAuth.getInstance();
        mAuthListener = new FirebaseAuth.AuthStateListener() {
            @Override
            public void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth) {
                FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
                // A sign-out does nothing here; only a signed-in user triggers a reload.
                if (firebaseUser != null) {
                    getFavAgrupaciones();
                }
            }
        };
    }


    @Override
    public void onListClickListener(FavAdapter.FavViewHolder holder, String agrupacionId) {
        Intent intent = new Intent(getActivity(), AgrupacionActivity.class).putExtra("id", agrupacionId).putExtra("isFav", true);
        startActivity(intent);
    }

    @Override
    public void onFavItemMenuClickListener(FavAdapter.FavViewHolder holder, final String agrupacionId) {
        PopupMenu popup = new PopupMenu(getActivity(), holder.optionsBt);
        popup.inflate(R.menu.fav_item_menu);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.delete:
                        // Removes the id from the stored favourites for the current year, then
                        // reloads, which rebuilds the adapter. The new adapter starts unfiltered
                        // even if the search box still holds text.
                        favorites.removeFromPreference(agrupacionId, year);
                        getFavAgrupaciones();
                        return true;
                    default:
                        return false;
                }
            }
        });
        popup.show();
    }


    /**
     * Each call creates a new layout manager and adapter, so the scroll position resets. It
     * registers this fragment for row and menu taps before stopping the refresh spinner.
     */
    public void updateList() {
        Context context = recyclerView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        favAdapter = new FavAdapter(recyclerView.getContext(), bandDBList);
        favAdapter.registerListClickListener(this);
        recyclerView.setAdapter(favAdapter);
        swipeRefreshLayout.setRefreshing(false);
    }

    public void getFavAgrupaciones() {
        // Example: three stored ids give three band lookups and one rebuilt adapter. Zero ids hide
        // the list, show the info panel and stop the spinner, and leave any earlier adapter in
        // place but hidden.
        idFavs = favorites.getFavoriteList(year);
        bandDBList.clear();

        if (idFavs.size() > 0) {
            llInfoRecyclerView.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.VISIBLE);

            for (String id : idFavs) {
                // Lookups run one at a time on the calling thread, in the order the helper
                // returned the ids, so that order is the display order.
                bandDBList.add(BandDBHelper.getBandFromID(getActivity(), id));
            }
            updateList();
        } else {
            llInfoRecyclerView.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
