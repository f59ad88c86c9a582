/*
 * Drives the chat tab of MainActivity end to end against a database read from a data file, after
 * an anonymous sign-in. The test checks four things: the terms dialog appears, an empty name is
 * asked again, and a typed name is saved. Stored messages are listed as "name: text", and a sent
 * message is appended and stored with the signed-in user's uid. The helpers idle the main looper,
 * find the showing AlertDialog and search a view tree for an EditText.
 */
package com.rentelin.carnaval.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.rentelin.carnaval.ChatUserName;
import com.rentelin.carnaval.R;
import com.rentelin.carnaval.model.ChatMessage;
import com.rentelin.carnaval.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Job 13: the chat, from the main screen's Chat tab. */
@RunWith(RobolectricTestRunner.class)
public class ChatFragmentTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Walks the shown dialogs in order and keeps the last AlertDialog still showing, or null if
     * there is none. After a click, a dialog still found is the one asked again.
     */
    private static AlertDialog nameDialog() {
        AlertDialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d instanceof AlertDialog && d.isShowing()) found = (AlertDialog) d;
        return found;
    }

    /**
     * Depth-first search in child order that returns the first EditText, or null when the tree has
     * none.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    @Test
    public void chatShowsTermsAsksANameListsAndSendsMessages() {
        // The data file is set and the database reset before any reference is taken. The message
        // pushed next is the one the list must show first.
        System.setProperty("firebase.data", "stubs/firebase-data.json");
        FirebaseDatabase.reset();
        DatabaseReference chat = FirebaseDatabase.getInstance().getReference("chat");
        chat.push().setValue(new ChatMessage("Ana", "uidAna", "Hola"));
        FirebaseAuth.getInstance().signInAnonymously();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_chat);
        idle();

        // The terms dialog is recognised only by its title text, among every dialog shown so far.
        boolean terms = false;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView title = d.findViewById(R.id.title);
            if (title != null && title.getText().toString().equals("Términos y condiciones sobre el uso del Chat"))
                terms = true;
        }
        assertTrue(terms);

        // An empty name asks again; a name is saved.
        AlertDialog ask = nameDialog();
        // Confirms with the field still empty: no name may be stored, and the dialog is shown
        // again.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        AlertDialog again = nameDialog();
        assertEquals("", new ChatUserName(main).getUserName());
        editText(again.getWindow().getDecorView()).setText("Pepe");
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Pepe", new ChatUserName(main).getUserName());

        ListView list = main.findViewById(R.id.lvMessages);
        // Only the pushed message is listed, formatted as "sender: text".
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Ana: Hola", list.getAdapter().getItem(0));

        ((EditText) main.findViewById(R.id.etMessage)).setText("¿Qué tal?");
        main.findViewById(R.id.btSend).performClick();
        idle();
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Pepe: ¿Qué tal?", list.getAdapter().getItem(1));

        // Reads every stored chat child after sending. The listener runs on the idle below, and
        // index 1 is the message sent by this user.
        final List<ChatMessage> stored = new ArrayList<>();
        chat.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                for (DataSnapshot child : snapshot.getChildren())
                    stored.add(child.getValue(ChatMessage.class));
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        assertEquals(FirebaseAuth.getInstance().getCurrentUser().getUid(), stored.get(1).getUid());
    }
}
