/*
 * One test hosts a CalendarFragment in a bare AppCompatActivity, with two bands stored locally.
 * The database holds sesionDate20 bounds and a sesionList entry under keys f then f, listing a2
 * with o 2 before a1 with o 1. The test checks that rows show the stored band names sorted by o,
 * not in map order. The default time zone is set to Madrid before the test and restored after it.
 */
package com.rentelin.carnaval.ui.coac.calendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonParser;
import com.rentelin.carnaval.R;
import com.rentelin.carnaval.db.band.BandDBHelper;
import com.rentelin.carnaval.ui.coac.CoacBands;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.TimeZone;

/**
 * The day calendar read from "sesionDate20", each day's groups from "sesionList".
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarFragmentTest {

    /**
     * Saved so tearDown can restore the JVM-wide default.
     */
    private TimeZone zone;

    @Before
    public void setUp() {
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Madrid"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void aDayWithGroupsShowsThemInRunningOrder() {
        // The bare activity gives the fragment a host and a context for BandDBHelper.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BandDBHelper.setBand20List(activity, Arrays.asList(CoacBands.band("a1", "{n:'Los Piratas'}"),
                CoacBands.band("a2", "{n:'Las Brujas'}")));
        FirebaseDatabase.reset();
        // Calendar from 20/01/2020 (preliminaries) to the final on 21/02/2020, which is chosen.
        FirebaseDatabase.getInstance().getReference("").setValue(new JsonParser().parse("{sesionDate20:{"
                + "sc:1579546800000,pi:1579546800000,pf:1581015600000,ci:1581274800000,cf:1581793200000,"
                + "si:1581879600000,sf:1582138800000,f:1582311600000},"
                + "sesionList:{f:{f:{a2:{o:2},a1:{o:1}}}}}"));
        // Signed in before the fragment is created, so its reads run as a signed-in user.
        FirebaseAuth.getInstance().signInAnonymously();

        CalendarFragment fragment = new CalendarFragment();
        // commitNow attaches the fragment synchronously, so its view exists before the idle.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = fragment.getView().findViewById(R.id.list);
        // The names come from the stored bands looked up by key; the order comes from o.
        assertEquals(Arrays.asList("Los Piratas", "Las Brujas"), CoacBands.names(list));
        assertEquals(Arrays.asList("1", "2"), CoacBands.rows(list, R.id.tvOrden));
    }
}
