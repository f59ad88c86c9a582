/*
 * Robolectric tests of the draw screen. openTheDraw loads the database from the JSON data file,
 * signs in anonymously, builds the main activity and switches to the draw tab. The tests write
 * flag values under sorteo2020 and drive the participate button through the rewarded ad and the
 * email dialog. They then read listaEmail back with a single-value listener and check the title of
 * the latest dialog. A recursive search finds the EditText inside that dialog.
 */
package com.rentelin.carnaval.ui.sorteo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.rentelin.carnaval.R;
import com.rentelin.carnaval.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Job 12: the draw from "sorteo2020", participation through the rewarded ad and the email. */
@RunWith(RobolectricTestRunner.class)
public class SorteoFragmentTest {

    /**
     * A new activity for each test, built in openTheDraw.
     */
    private MainActivity main;

    @Before
    public void openTheDraw() {
        System.setProperty("firebase.data", "stubs/firebase-data.json");
        FirebaseDatabase.reset();
        FirebaseAuth.getInstance().signInAnonymously(); // done by the splash in the app
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_sorteo);
        idle();
    }

    @Test
    public void flagsShowAndHideAndParticipatingAddsAnEmailAndCountsIt() {
        Button participate = main.findViewById(R.id.btParticipar);
        TextView count = main.findViewById(R.id.tvTitle4);
        // Title, flags and counter show the initial sorteo2020 content of the data file.
        assertEquals("Sorteo de dos entradas para El Falla en Sevilla", text(R.id.tvTitle));
        assertEquals(View.VISIBLE, main.findViewById(R.id.btTyC).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.imFallaEnSevilla).getVisibility());
        assertEquals("Participar", participate.getText().toString());
        assertEquals("0 participaciones", count.getText().toString());

        // Flag b holds a string: "0" hides both the participate button and the counter, and "1"
        // shows the button again.
        FirebaseDatabase.getInstance().getReference("sorteo2020").child("b").setValue("0");
        idle();
        assertEquals(View.GONE, participate.getVisibility());
        assertEquals(View.GONE, count.getVisibility());
        FirebaseDatabase.getInstance().getReference("sorteo2020").child("b").setValue("1");
        idle();
        assertEquals(View.VISIBLE, participate.getVisibility());

        participate.performClick();
        idle(); // the ad loads, plays and rewards: the email dialog follows
        AlertDialog emailDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's EditText is found by type, since the test keeps no reference to it.
        find(emailDialog.getWindow().getDecorView(), EditText.class).setText("ana@mail.example");
        emailDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // Filled by the listener below; final so the anonymous class can capture it.
        final List<Map<?, ?>> entries = new ArrayList<>();
        FirebaseDatabase.getInstance().getReference("listaEmail").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Each child of listaEmail is one entry, read back as a map with email and uid
                // keys.
                for (DataSnapshot entry : snapshot.getChildren()) entries.add((Map<?, ?>) entry.getValue());
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // The single-value callback is posted, so the looper has to run before entries is read.
        idle();
        assertEquals(1, entries.size());
        assertEquals("ana@mail.example", entries.get(0).get("email"));
        // The uid stored is that of the anonymous user signed in during setup.
        assertEquals(FirebaseAuth.getInstance().getCurrentUser().getUid(), entries.get(0).get("uid"));
        assertEquals("1 participaciones", count.getText().toString());
        assertEquals("Inscripción correcta", dialogTitle());
    }

    @Test
    public void withoutANetworkTheAdFailsAndTellsSo() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the ad fails to load and an Error dialog shows. No email is
        // stored, so the counter stays at 0.
        shadowOf(cm).setActiveNetworkInfo(null);

        main.findViewById(R.id.btParticipar).performClick();
        idle();

        assertEquals("Error", dialogTitle());
        assertEquals("0 participaciones", text(R.id.tvTitle4));
    }

    @Test
    public void aRefusedReadClosesTheSpinner() {
        // Reads of sorteo2020 are refused from here on. Leaving the tab and coming back makes the
        // fragment read again, and the refusal must dismiss the loading dialog that read opened.
        FirebaseDatabase.getInstance().deny("sorteo2020");
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_home);
        idle();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_sorteo);
        idle();

        // The latest dialog is the one shown during the refused read.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Reads the AppCompat alertTitle view, so it works only when the latest dialog is an AppCompat
     * alert; otherwise findViewById returns null.
     */
    private static String dialogTitle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * match of the given type, or null when none is found.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Runs every task due on the paused main looper, including database callbacks and posted
     * dialog work.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
