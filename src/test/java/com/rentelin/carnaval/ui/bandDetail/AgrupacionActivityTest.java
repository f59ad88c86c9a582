/*
 * Robolectric tests for the band detail screen. Each test stores bands through BandDBHelper with
 * CoacBands.band, then opens AgrupacionActivity with the band's key in the "id" extra and checks
 * what the screen shows. The assertions read the info views and the video list (laid out by
 * CoacBands.rows), and the intents that clicks start. Every step that posts work is followed by
 * idling the main looper, so views are filled before they are read.
 */
package com.rentelin.carnaval.ui.bandDetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.rentelin.carnaval.AppUtilities;
import com.rentelin.carnaval.R;
import com.rentelin.carnaval.db.band.BandDBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static com.rentelin.carnaval.ui.coac.CoacBands.band;
import static com.rentelin.carnaval.ui.coac.CoacBands.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AgrupacionActivityTest {

    /**
     * The Robolectric application; bands written through BandDBHelper with this context are the
     * ones the activity reads back.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * setup() runs the activity to its resumed state. The idle afterwards lets posted view and
     * fragment work finish before any assertion.
     */
    private AgrupacionActivity open(String id) {
        AgrupacionActivity activity = Robolectric.buildActivity(AgrupacionActivity.class,
                new Intent(context, AgrupacionActivity.class).putExtra("id", id)).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /**
     * Throws if the id is not on the screen or is not a TextView, which fails the test at once.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void bandScreenShowsInfoAndVideosAndAVideoPlays() {
        // Fields left out of the JSON take CoacBands' defaults. With f '2' the screen shows the
        // letter "S" and the semifinal card colour. With mo '1' it shows "Chirigota". s and t fill
        // the session day and the next session date.
        BandDBHelper.setBand20List(context, Arrays.asList(band("c1", "{n:'Los Piratas',a:'Juan',f:'2',s:'7',t:1581102000000,"
                + "mo:'1',mu:'Luis',d:'Paco',l:'Cadiz',p:'Semifinal 2019',vP:'vidP',vC:'vidC',vF:'vidF'}")));
        AgrupacionActivity activity = open("c1");

        assertEquals("Los Piratas", activity.getTitle());
        assertEquals("Videos2", ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(1).getText());

        // The expected date comes from the same AppUtilities call on the same instant, so the
        // check does not depend on the formatting or the time zone.
        assertEquals(Arrays.asList("Los Piratas", AppUtilities.getNextSesionStringDate(1581102000000L), "7", "S",
                "Chirigota", "Juan", "Luis", "Paco", "Cadiz", "Semifinal 2019"), Arrays.asList(
                text(activity, R.id.tvNombre), text(activity, R.id.tvFaseFecha), text(activity, R.id.tvFaseDia),
                text(activity, R.id.tvFase), text(activity, R.id.tvModalidad), text(activity, R.id.tvAutor),
                text(activity, R.id.tvMusica), text(activity, R.id.tvDireccion), text(activity, R.id.tvLocalidad),
                text(activity, R.id.tv2018)));
        // Compares fill colours because the drawable loaded here and the row's background are
        // separate objects.
        assertEquals(((GradientDrawable) context.getDrawable(R.drawable.cardview_sem)).getColor(),
                ((GradientDrawable) activity.findViewById(R.id.rlFase).getBackground()).getColor());

        // Semifinal has no video, so the list stops before it, leaving the Final out.
        RecyclerView videos = activity.findViewById(R.id.list);
        assertEquals(Arrays.asList("Preliminar", "Cuartos"), rows(videos, R.id.tvFase));
        assertEquals(View.GONE, activity.findViewById(R.id.noVideoLayout).getVisibility());

        // Child 1 is the "Cuartos" row, so the started player must receive vC, which is "vidC".
        videos.getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(YoutubeActivity.class.getName(), intent.getComponent().getClassName());
        // The captured intent is handed to a new YoutubeActivity, so the player reads exactly the
        // extras the list put in.
        YoutubeActivity player = Robolectric.buildActivity(YoutubeActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        ViewGroup playerView = player.findViewById(R.id.youtube_player_view);
        assertEquals("vidC", ((TextView) playerView.getChildAt(0)).getText().toString());
    }

    @Test
    public void videosRoundsInOrderOrTheNoVideoView() {
        BandDBHelper.setBand19List(context, Arrays.asList(
                band("all", "{n:'All',vP:'p',vC:'c',vS:'s',vF:'f'}"),
                band("none", "{n:'None',t:0,s:''}")));

        // "all" sets all four video fields, so all four rounds are listed in order.
        AgrupacionActivity all = open("all");
        assertEquals(Arrays.asList("Preliminar", "Cuartos", "Semifinal", "Final"),
                rows((RecyclerView) all.findViewById(R.id.list), R.id.tvFase));

        // "none" gets every video field empty from the defaults, t 0 and s empty.
        AgrupacionActivity none = open("none");
        assertEquals(View.VISIBLE, none.findViewById(R.id.noVideoLayout).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.list).getVisibility());
        // Nor a next session or session day.
        assertEquals("-", text(none, R.id.tvFaseFecha));
        assertEquals("", text(none, R.id.tvFaseDia));
    }

    @Test
    public void aRecreatedBandScreenStillShowsTheBand() {
        BandDBHelper.setBand20List(context, Arrays.asList(band("r1", "{n:'Los Rotados',vP:'vidP'}")));
        // The controller is kept because recreate() replaces the activity and controller.get()
        // then returns the new instance.
        ActivityController<AgrupacionActivity> controller = Robolectric.buildActivity(AgrupacionActivity.class,
                new Intent(context, AgrupacionActivity.class).putExtra("id", "r1")).setup();
        controller.recreate(); // as on rotation
        shadowOf(getMainLooper()).idle();

        assertEquals("Los Rotados", text(controller.get(), R.id.tvNombre));
        assertEquals(Arrays.asList("Preliminar"), rows((RecyclerView) controller.get().findViewById(R.id.list), R.id.tvFase));
    }

    @Test
    public void goingFullscreenInlineOpensOneStandalonePlayer() {
        BandDBHelper.setBand20List(context, Arrays.asList(band("f1", "{n:'Full',vP:'vidP'}")));
        AgrupacionActivity activity = open("f1");
        // Loads the inline player directly on the VideosFragment page rather than through the
        // list.
        for (Fragment page : activity.getSupportFragmentManager().getFragments())
            if (page instanceof VideosFragment) ((VideosFragment) page).initPreliminarVideo("vidP");
        shadowOf(getMainLooper()).idle();

        ViewGroup player = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.youtube_pre)).getChildAt(0);
        // Each getNextStartedActivity call consumes one intent, so a non-null then a null proves
        // exactly one start.
        player.getChildAt(0).performClick(); // the fullscreen button
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
