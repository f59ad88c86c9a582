/*
 * Robolectric tests of the start-up sync. Each test resets the database to the JSON data file and
 * empties the band and session tables, then starts the splash activity and drains the main looper.
 * The splash compares the server update times with those saved in SharedPreferencesHelper,
 * downloads bands and calendar only where the server time is newer, and saves the server times. In
 * each case here it then starts MainActivity and finishes. Further tests cover going to the
 * background during the download and a process death between the time checks and the downloads.
 */
package com.rentelin.carnaval.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.rentelin.carnaval.SharedPreferencesHelper;
import com.rentelin.carnaval.db.band.BandDBHelper;
import com.rentelin.carnaval.db.sesion.SesionDB;
import com.rentelin.carnaval.db.sesion.SesionDBHelper;
import com.rentelin.carnaval.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedMessageQueue;

import java.util.List;

/** Job 1: the start-up sync against the stand-in server of stubs/firebase-data.json. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Server update times the data file is expected to hold for the AGR20 bands, the AGR19 bands
     * and the CAL20 calendar; stored values are compared against them.
     */
    private static final long AGR20 = 1579000000000L, AGR19 = 1550000000000L, CAL20 = 1579100000000L;

    private Context context;

    @Before
    public void setUp() {
        System.setProperty("firebase.data", "stubs/firebase-data.json");
        FirebaseDatabase.reset();
        context = RuntimeEnvironment.getApplication();
        // Both tables are emptied so that the counts below reflect only this test's download.
        BandDBHelper.removeDataTable(context);
        SesionDBHelper.removeDataTable(context);
    }

    @Test
    public void newerServerTimesFillTheDatabaseAndOpenMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Year argument 0 gives eight bands and 1 gives four, twelve in all as counted in the
        // later tests; the a19 id prefix maps to year 1.
        assertEquals(8, BandDBHelper.getBandListByYear(context, 0).size());
        assertEquals(4, BandDBHelper.getBandListByYear(context, 1).size());
        assertEquals("Los del Faro", BandDBHelper.getBandFromID(context, "a20c01").getNombre());
        assertEquals(1, BandDBHelper.getBandFromID(context, "a20c01").getSesion());
        assertEquals(1, BandDBHelper.getBandFromID(context, "a19c01").getYear());
        List<SesionDB> day = SesionDBHelper.getSesionListByDay(context, "20/01/2020");
        assertEquals(5, day.size());
        // Entry 0 of a day is its heading row, with the session title in the hora field; bands
        // start at entry 1.
        assertEquals("Preliminares - Sesión 1", day.get(0).getHora());
        assertEquals("a20c01", day.get(1).getIdAgr());
        SharedPreferencesHelper prefs = new SharedPreferencesHelper(context);
        // Once the downloads finish, the stored times equal the server times.
        assertEquals(AGR19, prefs.getUpdateTimeAgr19());
        assertEquals(CAL20, prefs.getUpdateTimeCal20());
        assertOpenedMain(splash);
    }

    @Test
    public void timesNotNewerSkipTheDownloadsAndStillOpenMain() {
        SharedPreferencesHelper prefs = new SharedPreferencesHelper(context);
        // The saved AGR20 time is one above the server's and the other two are equal, so none is
        // newer and nothing is downloaded.
        prefs.saveUpdateTimeAgr20(AGR20 + 1);
        prefs.saveUpdateTimeAgr19(AGR19);
        prefs.saveUpdateTimeCal20(CAL20);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, BandDBHelper.getBandList(context).size());
        assertEquals(0, SesionDBHelper.getSesionList(context).size());
        // The 2020 time is stored even when it is not newer.
        assertEquals(AGR20, prefs.getUpdateTimeAgr20());
        assertOpenedMain(splash);
    }

    @Test
    public void leavingDuringTheDownloadAndComingBackOpensMain() {
        FirebaseAuth.getInstance().signInAnonymously();
        shadowOf(Looper.getMainLooper()).idle();
        // The download is queued during create, then the splash is paused and stopped before the
        // looper runs it.
        ActivityController<SplashActivity> controller =
                Robolectric.buildActivity(SplashActivity.class).create().start().resume();
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(12, BandDBHelper.getBandList(context).size());
        // The data is stored while the splash is stopped, but MainActivity is not started until
        // the splash comes back to the foreground.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());

        // Coming back to the foreground lets the pending start of MainActivity go ahead.
        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();

        assertOpenedMain(controller.get());
    }

    @Test
    public void aDownloadCutOffAfterTheTimeChecksIsRedoneOnTheNextLaunch() {
        FirebaseAuth.getInstance().signInAnonymously();
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.buildActivity(SplashActivity.class).create();
        // Runs what onCreate queued, the three time checks among it, but not the downloads they start.
        ShadowPausedMessageQueue queue = Shadow.extract(Looper.getMainLooper().getQueue());
        // The size is read once before the loop, so any task posted while these run stays queued.
        for (int i = queue.internalGetSize(); i > 0; i--) shadowOf(Looper.getMainLooper()).runOneTask();
        FirebaseDatabase.reset(); // the process dies: the pending deliveries are dropped

        // The test expects the full data on this launch, so times saved by the interrupted run
        // must not block the download.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(12, BandDBHelper.getBandList(context).size());
        assertEquals(5, SesionDBHelper.getSesionListByDay(context, "20/01/2020").size());
        assertOpenedMain(splash);
    }

    private static void assertOpenedMain(SplashActivity splash) {
        // The next started intent must target MainActivity, and finish must have been called.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
