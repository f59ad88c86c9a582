/*
 * Robolectric tests of the main activity. start() points the database at a JSON data file, resets
 * it and writes a cloud versionCode before the activity is built, then drains the main looper so
 * pending callbacks run. Helpers select bottom-navigation tabs, open the More sheet and tap one of
 * its six entries. The tests check the fragment shown in the frame, the intents recorded by the
 * activity's or application's shadow, and the counters and flags in the apprater preferences. A
 * single tag is used to find both the update dialog and the rating dialog.
 */
package com.rentelin.carnaval.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.rentelin.carnaval.AppRater;
import com.rentelin.carnaval.R;
import com.rentelin.carnaval.UpdateAvailableDialog;
import com.rentelin.carnaval.ui.chat.ChatFragment;
import com.rentelin.carnaval.ui.coac.CoacMainFragment;
import com.rentelin.carnaval.ui.contact.ContactFragment;
import com.rentelin.carnaval.ui.home.HomeFragment;
import com.rentelin.carnaval.ui.menu.MenuItemListDialogFragment;
import com.rentelin.carnaval.ui.ocradio.OCRadioFragment;
import com.rentelin.carnaval.ui.octv.TVActivity;
import com.rentelin.carnaval.ui.sorteo.SorteoFragment;
import com.rentelin.carnaval.ui.tickets.TicketFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 2, 3, 4, 6 to 11: the main screen, its More menu and the update or rate prompt. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Tag under which both UpdateAvailableDialog and AppRater.RaterDialog are looked up in the
     * framework fragment manager.
     */
    private static final String TAG = "[TERMINOS_Y_CONDICIONES_CHAT]";

    private static MainActivity start(String cloudVersion) {
        // Set before reset so that the fresh database instance loads this file.
        System.setProperty("firebase.data", "stubs/firebase-data.json");
        FirebaseDatabase.reset();
        // Written before the activity exists, so its first read of versionCode sees this value.
        FirebaseDatabase.getInstance().getReference("versionCode").setValue(cloudVersion);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs queued database callbacks and fragment transactions; without it the prompts and
        // fragments asserted later would not exist yet.
        idle();
        return main;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment shown(MainActivity main) {
        // Returns null if nothing has been committed to the frame.
        return main.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }

    private static void select(MainActivity main, int itemId) {
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(itemId);
        idle();
    }

    /** Opens More and taps entry i of the menu. */
    private static void menuEntry(MainActivity main, int i) {
        select(main, R.id.navigation_more);
        // The sheet is found by type among the added fragments. If More does not open it, menu
        // stays null and the next line fails with a NullPointerException rather than an assertion.
        MenuItemListDialogFragment menu = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof MenuItemListDialogFragment) menu = (MenuItemListDialogFragment) f;
        assertTrue(menu.isAdded());
        ViewGroup list = menu.getView().findViewById(R.id.list);
        // The entry indices used below are 0 tickets, 1 TV, 2 radio, 3 share, 4 rate and 5
        // contact.
        assertEquals(6, list.getChildCount());
        list.getChildAt(i).performClick();
        idle();
        // Tapping any entry is expected to dismiss the sheet once the looper has run.
        assertFalse(menu.isAdded());
    }

    @Test
    public void bottomNavigationTabsShowTheirScreens() {
        // The activity is built here without the splash, so the anonymous sign-in is done first.
        FirebaseAuth.getInstance().signInAnonymously();
        // 3.0.0 counts as equal to the installed version, so no update dialog appears.
        MainActivity main = start("3.0.0");
        assertTrue(shown(main) instanceof HomeFragment);
        select(main, R.id.navigation_sorteo);
        assertTrue(shown(main) instanceof SorteoFragment);
        select(main, R.id.navigation_chat);
        assertTrue(shown(main) instanceof ChatFragment);
        select(main, R.id.navigation_coac);
        assertTrue(shown(main) instanceof CoacMainFragment);
        select(main, R.id.navigation_home);
        assertTrue(shown(main) instanceof HomeFragment);
    }

    @Test
    public void moreMenuOpensTicketsTvRadioAndContact() {
        MainActivity main = start("3.0.0");
        menuEntry(main, 0);
        assertTrue(shown(main) instanceof TicketFragment);

        menuEntry(main, 1);
        // TV opens as a separate activity; its intent is replayed into a new TVActivity to check
        // the page its WebView loads.
        Intent tvIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(TVActivity.class.getName(), tvIntent.getComponent().getClassName());
        TVActivity tv = Robolectric.buildActivity(TVActivity.class, tvIntent).setup().get();
        idle();
        assertEquals(tv.getString(R.string.octv_url),
                shadowOf((WebView) tv.findViewById(R.id.webView)).getLastLoadedUrl());

        menuEntry(main, 2);
        assertTrue(shown(main) instanceof OCRadioFragment);
        // Radio is a fragment, so its WebView is found among the main activity's own views.
        assertEquals(main.getString(R.string.ocradio_url),
                shadowOf((WebView) main.findViewById(R.id.webView)).getLastLoadedUrl());

        menuEntry(main, 5);
        assertTrue(shown(main) instanceof ContactFragment);
        main.findViewById(R.id.btEmail).performClick();
        // The email button starts a chooser, and the SENDTO intent is carried in the chooser's
        // EXTRA_INTENT.
        Intent email = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:contacto@mail.example", email.getDataString());
    }

    @Test
    public void shareOpensAChooserAndRateFallsBackToTheWebPage() {
        MainActivity main = start("3.0.0");
        menuEntry(main, 3);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // Share hands out a chooser wrapping an ACTION_SEND whose text must contain the store's
        // web page address.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .contains("http://play.google.com/store/apps/details?id=com.rentelin.carnaval"));

        menuEntry(main, 4);
        // By default the shadow records any started intent without resolving it, so the market
        // intent counts as started.
        assertEquals("market://details?id=com.rentelin.carnaval",
                shadowOf(main).getNextStartedActivity().getDataString());

        // Without a store app the market link cannot open and the web page opens instead.
        Application app = RuntimeEnvironment.getApplication();
        // From here on, startActivity fails for intents that no activity matches. The browser
        // entry registered below is the only match, so the market intent fails and the rate entry
        // has to fall back to the web intent.
        shadowOf(app).checkActivities(true);
        Uri web = Uri.parse("http://play.google.com/store/apps/details?id=com.rentelin.carnaval");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        // One chained assignment sets both packageName and name to the same value.
        browser.activityInfo.packageName = browser.activityInfo.name = "browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        menuEntry(main, 4);
        assertEquals(web, shadowOf(main).getNextStartedActivity().getData());
    }

    @Test
    public void newerCloudVersionAsksToUpdateAndAnEqualOneCountsALaunch() {
        // A cloud version above the installed one shows the update dialog and leaves the launch
        // counter at 0.
        MainActivity main = start("3.0.1");
        assertTrue(main.getFragmentManager().findFragmentByTag(TAG) instanceof UpdateAvailableDialog);
        SharedPreferences prefs = main.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        assertEquals(0, prefs.getLong("launch_count", 0));
        ((DialogFragment) main.getFragmentManager().findFragmentByTag(TAG)).getDialog()
                .findViewById(R.id.btPositive).performClick();
        // The dialog's positive button opens the store through the market scheme.
        assertEquals("market://details?id=com.rentelin.carnaval",
                shadowOf(main).getNextStartedActivity().getDataString());

        // A second launch on an equal version shows no dialog and moves the counter from 0 to 1.
        // prefs from the first activity sees the write because both use the same named preferences
        // file.
        main = start("3.0.0");
        assertNull(main.getFragmentManager().findFragmentByTag(TAG));
        assertEquals(1, prefs.getLong("launch_count", 0));
    }

    @Test
    public void aRecreatedMainScreenChecksAVersionChangeOnce() {
        FirebaseDatabase.reset();
        // recreate destroys the first instance and builds a second one. The assertion below
        // expects exactly one launch from the later version change, so only the current instance
        // may react to it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        idle();
        SharedPreferences prefs = main.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        long launches = prefs.getLong("launch_count", 0);

        // A lower version, like an equal one, counts a launch instead of prompting for an update.
        FirebaseDatabase.getInstance().getReference("versionCode").setValue("2.9.9");
        idle();
        assertEquals(launches + 1, prefs.getLong("launch_count", 0));
    }

    /** Launches with the rater's state one launch short of the prompt; returns its dialog. */
    private static Dialog raterAfterADay(SharedPreferences prefs) {
        // launch_count 2 plus this launch makes 3, and a first launch dated 25 hours back passes
        // the one-day wait, so the rater shows on this start.
        prefs.edit().putLong("launch_count", 2)
                .putLong("date_firstlaunch", System.currentTimeMillis() - 25 * 60 * 60 * 1000L).commit();
        MainActivity main = start("3.0.0");
        AppRater.RaterDialog rater = (AppRater.RaterDialog) main.getFragmentManager().findFragmentByTag(TAG);
        return rater.getDialog();
    }

    @Test
    public void raterAsksAfterThreeLaunchesAndADayAndItsButtonsWork() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("apprater", Context.MODE_PRIVATE);
        // Three launches from a fresh state bring the count to 3, but no day has passed since the
        // first launch, so no prompt appears.
        for (int i = 0; i < 3; i++) {
            MainActivity main = start("3.0.0");
            assertNull(main.getFragmentManager().findFragmentByTag(TAG));
        }
        assertEquals(3, prefs.getLong("launch_count", 0));

        // Later: only the launch count starts again.
        Dialog dialog = raterAfterADay(prefs);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btLater).performClick();
        assertFalse(dialog.isShowing());
        // Later only resets launch_count to 0 and leaves dontshowagain false, so the prompt can
        // return.
        assertEquals(0, prefs.getLong("launch_count", -1));
        assertFalse(prefs.getBoolean("dontshowagain", false));

        // No: never again.
        raterAfterADay(prefs).findViewById(R.id.btNegative).performClick();
        // No sets dontshowagain, and the next launch shows no rater.
        assertTrue(prefs.getBoolean("dontshowagain", false));
        MainActivity main = start("3.0.0");
        assertNull(main.getFragmentManager().findFragmentByTag(TAG));

        // Rate: never again, and the store page opens.
        prefs.edit().clear().commit();
        // The preferences are cleared first so the rater can show again. Rate also sets
        // dontshowagain and starts the market intent, which is read here from the application's
        // shadow because no activity reference is kept.
        raterAfterADay(prefs).findViewById(R.id.btPositive).performClick();
        assertTrue(prefs.getBoolean("dontshowagain", false));
        Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.rentelin.carnaval", market.getDataString());
    }
}
