/*
 * Runs the app from SplashActivity against server data written into the database. The splash sync
 * stores it, and the intent the splash starts opens MainActivity. The test then opens the COAC tab
 * and page 4, clicks days on the Calendar20Fragment strip, and checks the running order, the video
 * button, opening a band, and the no-session view. The looper is paused, so posted work runs only
 * on the explicit idles. The default time zone is swapped in setUp and restored in tearDown.
 */
package com.rentelin.carnaval.ui.coac.calendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonParser;
import com.rentelin.carnaval.R;
import com.rentelin.carnaval.ui.bandDetail.AgrupacionActivity;
import com.rentelin.carnaval.ui.coac.CoacBands;
import com.rentelin.carnaval.ui.main.MainActivity;
import com.rentelin.carnaval.ui.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * Job 15 from the app's start: COAC tab, calendar page, a day of the strip and its running order.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class Calendar20FragmentTest {

    /**
     * Saved so tearDown can restore the JVM-wide default for later tests.
     */
    private TimeZone zone;

    @Before
    public void setUp() {
        // The phase bounds of Calendar20Fragment are instants; the days they fall on are Spain's.
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Madrid"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void chosenDayShowsItsRunningOrderAndARowOpensTheBand() {
        // The map mirrors the tree the sync reads: time entries, season-20 and season-19 band
        // maps, and the cal20 list.
        Map<String, Object> server = new HashMap<>();
        server.put("timeAgr20", 5L);
        server.put("timeAgr19", 5L);
        server.put("timeCal20", 5L);
        Map<String, Object> agr20 = new HashMap<>();
        agr20.put("a1", CoacBands.band("a1", "{n:'Los Piratas',mo:'0',vP:'vidP'}"));
        agr20.put("a2", CoacBands.band("a2", "{n:'Las Brujas',mo:'1'}"));
        server.put("agr20", agr20);
        server.put("agrupacion", Collections.singletonMap("b1", CoacBands.band("b1", "{n:'Viejos'}")));
        // Three entries for one day, stored out of order. The list must sort them by o: the entry
        // without idAgr (o 0) first, then a1 (o 1), then a2 (o 2). cs 1 on a2 adds "(Cabeza de
        // serie)".
        server.put("cal20", new JsonParser().parse("[{d:'19/01/2020',h:'Sesión de tarde',idAgr:'',f:0,o:0,s:1,cs:0},"
                + "{d:'19/01/2020',h:'21:30',idAgr:'a2',f:0,o:2,s:1,cs:1},"
                + "{d:'19/01/2020',h:'21:00',idAgr:'a1',f:0,o:1,s:1,cs:0}]"));
        FirebaseDatabase.reset();
        FirebaseDatabase.getInstance().getReference("").setValue(server);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = null;
        // Idles up to 50 times, until the splash has started its next activity.
        for (int i = 0; i < 50 && next == null; i++) {
            idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_coac);
        idle();
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(4);
        idle();
        View root = calendarFragment(main).getView();
        RecyclerView strip = root.findViewById(R.id.calendarView);
        RecyclerView list = root.findViewById(R.id.list);

        // The strip starts on its first day, 18/01/2020; position 4 is the 19th.
        clickDay(strip, 4);
        assertEquals(Arrays.asList("Sesión de tarde", "Los Piratas", "Las Brujas"), CoacBands.names(list));
        // The entry without a band shows an empty order, and the band rows show their o values.
        assertEquals(Arrays.asList("", "1", "2"), CoacBands.rows(list, R.id.tvOrden));
        assertEquals("21:00", text(list.getChildAt(1), R.id.tvHora));
        assertEquals("Chirigota (Cabeza de serie)", text(list.getChildAt(2), R.id.tvAgrupacionModalidad));
        // The video button shows only for a band with a preliminary video; a2 has none.
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.buttonVideo).getVisibility());
        assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.buttonVideo).getVisibility());

        list.getChildAt(1).findViewById(R.id.buttonVideo).performClick();
        // The video button starts an intent whose data is the watch URL built from vP.
        assertEquals("https://www.youtube.com/watch?v=vidP", shadowOf(main).getNextStartedActivity().getDataString());
        list.getChildAt(1).performClick();
        Intent band = shadowOf(main).getNextStartedActivity();
        assertEquals(AgrupacionActivity.class.getName(), band.getComponent().getClassName());
        assertEquals("a1", band.getStringExtra("id"));

        // This day has no cal20 entries, so the no-session view replaces the list.
        clickDay(strip, 3);
        assertEquals(View.VISIBLE, root.findViewById(R.id.llNoSesion).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.swipeRefreshLayout).getVisibility());
    }

    /**
     * Searches the child fragments of each added top-level fragment, and throws when no
     * Calendar20Fragment is among them.
     */
    private static Fragment calendarFragment(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isAdded()) continue;
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (child instanceof Calendar20Fragment) return child;
            }
        }
        throw new AssertionError("no Calendar20Fragment shown");
    }

    private static void clickDay(RecyclerView strip, int position) {
        // findViewHolderForAdapterPosition returns null for a position not laid out, so a day off
        // screen fails here.
        strip.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
