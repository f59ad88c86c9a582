/*
 * Robolectric tests of the tickets screen fed by the entradas node, where t holds the title and l
 * the purchase link. Each test loads the JSON data file, builds the main activity and opens
 * tickets the way the More menu does. It then writes to entradas and drains the looper to see the
 * attached listener update the views. One test recreates the activity to check that only the new
 * screen follows the data.
 */
package com.rentelin.carnaval.ui.tickets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.database.FirebaseDatabase;
import com.rentelin.carnaval.R;
import com.rentelin.carnaval.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 5: tickets from "entradas", opened from the More menu. */
@RunWith(RobolectricTestRunner.class)
public class TicketFragmentTest {

    @Test
    public void ticketsShowTheTextsAndLinkAndAnEmptyLinkHidesTheButton() {
        // The file is set and the database reset before the activity is built, so its first read
        // sees the initial entradas node.
        System.setProperty("firebase.data", "stubs/firebase-data.json");
        FirebaseDatabase.reset();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        openTickets(main);

        assertEquals("Entradas COAC 2020", ((TextView) main.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Las entradas para la Gran Final salen a la venta en taquilla y en internet.",
                ((TextView) main.findViewById(R.id.tvContent)).getText().toString());
        Button buy = main.findViewById(R.id.button);
        assertEquals(View.VISIBLE, buy.getVisibility());
        // The button opens the link as an ACTION_VIEW intent.
        buy.performClick();
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://entradas.example.com/coac2020", link.getDataString());

        // The listener stays attached: an emptied link hides the button.
        FirebaseDatabase.getInstance().getReference("entradas").child("l").setValue("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, buy.getVisibility());
    }

    @Test
    public void aTicketsViewLeftBehindIsNoLongerUpdated() {
        System.setProperty("firebase.data", "stubs/firebase-data.json");
        FirebaseDatabase.reset();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        openTickets(controller.get());
        // Kept so that, after recreate, the test can check the destroyed screen's title no longer
        // follows the data.
        TextView oldTitle = controller.get().findViewById(R.id.tvTitle);
        controller.recreate(); // as on rotation
        openTickets(controller.get());

        // Only the current title changes; the old view keeps the first title.
        FirebaseDatabase.getInstance().getReference("entradas").child("t").setValue("Agotadas");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Agotadas", ((TextView) controller.get().findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Entradas COAC 2020", oldTitle.getText().toString());
    }

    @Test
    public void aMissingLinkOrNodeHidesTheButton() {
        System.setProperty("firebase.data", "stubs/firebase-data.json");
        FirebaseDatabase.reset();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        openTickets(main);

        // A null link removes that child alone, and a null node removes all of entradas, which
        // empties the title and keeps the button hidden.
        FirebaseDatabase.getInstance().getReference("entradas").child("l").setValue(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, main.findViewById(R.id.button).getVisibility());
        FirebaseDatabase.getInstance().getReference("entradas").setValue(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", ((TextView) main.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.button).getVisibility());
    }

    private static void openTickets(MainActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_more);
        // Drained after selecting More so the sheet is added before the callback replaces the
        // frame's content.
        shadowOf(Looper.getMainLooper()).idle();
        main.onTicketFragmentSelected(); // what the menu's tickets item calls
        shadowOf(Looper.getMainLooper()).idle();
    }
}
