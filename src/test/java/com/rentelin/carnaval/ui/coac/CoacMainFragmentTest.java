/*
 * Robolectric tests for the COAC tab of MainActivity. setUp stores four season-20 bands and one
 * season-19 band, opens the tab, leaves it and comes back, and then keeps the CoacMainFragment
 * found in frameLayout. The tests change the season spinner and type into the activity's
 * SearchView. They find the page on screen by its menu visibility and a row by its band name.
 * Filtering finishes off the main thread, so list checks after a search go through
 * CoacBands.await. Favourites are added from a row's options button and from the band screen's
 * menu, checked per season, and removed through the row's popup menu.
 */
package com.rentelin.carnaval.ui.coac;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Spinner;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.rentelin.carnaval.FavoritesHelper;
import com.rentelin.carnaval.R;
import com.rentelin.carnaval.db.band.BandDB;
import com.rentelin.carnaval.db.band.BandDBHelper;
import com.rentelin.carnaval.ui.bandDetail.AgrupacionActivity;
import com.rentelin.carnaval.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static com.rentelin.carnaval.ui.coac.CoacBands.await;
import static com.rentelin.carnaval.ui.coac.CoacBands.band;
import static com.rentelin.carnaval.ui.coac.CoacBands.names;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CoacMainFragmentTest {

    /**
     * All three are reset in setUp before each test.
     */
    private Context context;
    private MainActivity activity;
    private CoacMainFragment coac;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Stored as the start-up sync stores them.
        BandDBHelper.setBand20List(context, Arrays.asList(
                band("a1", "{n:'Los Piratas',a:'Juan Perez',f:'0',s:'3',mo:'0'}"),
                band("a2", "{n:'La Banda',a:'Ana Ruiz',f:'1',s:'12',mo:'0'}"),
                band("a3", "{n:'Zeta',a:'Pepe',f:'1',s:'2',mo:'0'}"),
                band("a4", "{n:'El Coro',a:'Paco',f:'0',s:'5',mo:'3'}")));
        // Season 19 holds one band, which spinner position 1 shows.
        BandDBHelper.setBand19List(context, Arrays.asList(
                band("b1", "{n:'Los del 19',a:'Luis',f:'3',s:'1',mo:'0'}")));

        // The fragment is fetched only after the away-and-back navigation, so the tests use the
        // instance actually on screen.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView navigation = activity.findViewById(R.id.nav_view);
        navigation.setSelectedItemId(R.id.navigation_coac);
        settle();
        // Away and back: the same instance is shown again.
        navigation.setSelectedItemId(R.id.navigation_home);
        settle();
        navigation.setSelectedItemId(R.id.navigation_coac);
        settle();
        coac = (CoacMainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }

    @Test
    public void seasonBandsByModalidadAreListedAndSearchable() {
        ViewPager pager = coac.getView().findViewById(R.id.viewPager);
        assertEquals("Coro", pager.getAdapter().getPageTitle(3));
        // Season 0 has six pages and season 1 has five; page 3 is titled "Coro".
        assertEquals(6, pager.getAdapter().getCount());

        List<String> expected = new ArrayList<>();
        // The expected names come from the same BandDBHelper query, so order follows the database.
        // Three of the four season-20 bands have mo '0'; "El Coro" has mo '3' and is left out.
        for (BandDB b : BandDBHelper.getBandListByYearAndModalidad(context, 0, "0")) expected.add(b.getNombre());
        assertEquals(3, expected.size());
        assertEquals(expected, names(currentList()));

        // Upper-case "PIRAT" must match "Los Piratas", so the search ignores case.
        search("PIRAT");
        await(() -> names(currentList()).equals(Collections.singletonList("Los Piratas")));
        search("");
        await(() -> names(currentList()).equals(expected));

        chooseSeason(1);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(Collections.singletonList("Los del 19"), names(currentList()));
    }

    @Test
    public void favouritesFromRowAndScreenBySeasonAndRemovedFromMenu() {
        ViewPager pager = coac.getView().findViewById(R.id.viewPager);
        // Clicking the options button alone marks "Los Piratas" as a season-0 favourite, as the
        // later checks show.
        row(currentList(), "Los Piratas").findViewById(R.id.optionsBt).performClick();

        chooseSeason(1);
        // The row's click starts AgrupacionActivity with the band key "b1". That screen's fav menu
        // item then makes b1 a season-1 favourite.
        row(currentList(), "Los del 19").performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AgrupacionActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("b1", intent.getStringExtra("id"));
        AgrupacionActivity band = Robolectric.buildActivity(AgrupacionActivity.class, intent).setup().get();
        shadowOf(band).clickMenuItem(R.id.fav);

        // Page 4 in season 1 and page 5 in season 0 are the favourites lists, each holding only
        // that season's favourite.
        pager.setCurrentItem(4);
        settle();
        assertEquals(Collections.singletonList("Los del 19"), names(currentList()));
        chooseSeason(0);
        pager.setCurrentItem(5);
        settle();
        assertEquals(Collections.singletonList("Los Piratas"), names(currentList()));
        // "ana" matches the author of "La Banda", which is not a favourite, so the list is empty:
        // the search covers only the favourites shown.
        search("ana");
        await(() -> names(currentList()).isEmpty());
        search("");
        await(() -> names(currentList()).size() == 1);

        row(currentList(), "Los Piratas").findViewById(R.id.optionsBt).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's listener directly with the delete item. The emptied list then shows
        // llInfoRecyclerView, and only season 0's stored favourites change.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.delete));
        settle();
        assertEquals(View.VISIBLE, current().getView().findViewById(R.id.llInfoRecyclerView).getVisibility());
        FavoritesHelper favorites = new FavoritesHelper(context);
        assertEquals(Collections.emptyList(), favorites.getFavoriteList(0));
        assertEquals(Collections.singletonList("b1"), favorites.getFavoriteList(1));
    }

    private void settle() {
        // Advances the looper clock by 100 ms, so delayed posts such as page changes also run.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private void chooseSeason(int position) {
        ((Spinner) coac.getView().findViewById(R.id.spinnerCoac)).setSelection(position);
        settle();
    }

    /**
     * Passing false sets the text without submitting; the text change alone starts the filter.
     */
    private void search(String query) {
        ((SearchView) activity.findViewById(R.id.search)).setQuery(query, false);
    }

    // The page on screen is the one whose menu shows.
    private Fragment current() {
        // Each page sits in the child fragment manager, and only the page on screen has its menu
        // visible.
        for (Fragment f : coac.getChildFragmentManager().getFragments()) {
            if (f.isMenuVisible()) return f;
        }
        throw new AssertionError("no page shown");
    }

    private RecyclerView currentList() {
        return current().getView().findViewById(R.id.list);
    }

    private View row(RecyclerView list, String name) {
        // Row indexes match children indexes because names lays the list out first. The assertion
        // names the band when it is missing.
        int i = names(list).indexOf(name);
        assertTrue(name, i >= 0);
        return list.getChildAt(i);
    }
}
