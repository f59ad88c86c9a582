package com.rentelin.carnaval.ui.bandDetail;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.rentelin.carnaval.FavoritesHelper;
import com.rentelin.carnaval.R;
import com.rentelin.carnaval.db.band.BandDB;
import com.rentelin.carnaval.db.band.BandDBHelper;

/**
 * One band, read from the local database by the "id" extra: its info and videos pages, and a menu
 * item adding it to or removing it from the favourites of its year.
 */
public class AgrupacionActivity extends AppCompatActivity implements AgrupacionInfoFragment.GetAgrupacionListener,
        VideosFragment.GetAgrupacionListener {

    private BandDB bandDB;
    private FavoritesHelper favorites;
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agrupacion);

        // "isFav" (sent by FavFragment) is not needed: the stored favourites give the state.
        id = getIntent().getStringExtra("id");
        bandDB = BandDBHelper.getBandFromID(this, id);
        favorites = new FavoritesHelper(this);
        setTitle(bandDB.getNombre());

        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new AgrupacionActivityPagerAdapter(this, getSupportFragmentManager(), this));
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public BandDB getAgrupacionListener() {
        return bandDB;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.agrupacion_menu, menu);
        menu.findItem(R.id.fav).setTitle(favorites.checkInPreference(id, bandDB.getYear())
                ? R.string.fav_remove : R.string.fav_add);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.fav) {
            if (favorites.checkInPreference(id, bandDB.getYear())) {
                favorites.removeFromPreference(id, bandDB.getYear());
            } else {
                favorites.addFavoriteAgr(id, bandDB.getYear());
            }
            invalidateOptionsMenu();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
