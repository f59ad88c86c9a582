/*
 * Runs the chat screen. Each new view shows the terms dialog, asks for a user name when none is
 * saved, attaches a listener that rebuilds the visible list from the whole "chat" node, and wires
 * the send button to push a message. messageList is shared by the listener and the ArrayAdapter,
 * so the listener edits it in place and then notifies the adapter. The listener from getMessages
 * is detached in onDestroyView, so each view owns exactly one listener.
 */
package com.rentelin.carnaval.ui.chat;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.rentelin.carnaval.ChatTerminosYCondicionesDialog;
import com.rentelin.carnaval.ChatUserName;
import com.rentelin.carnaval.R;
import com.rentelin.carnaval.model.ChatMessage;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat: shows the terms on opening, asks for a user name until one is saved, lists the
 * messages of the "chat" node as they arrive and pushes new ones with the user name and uid.
 */
public class ChatFragment extends Fragment {

    //FIREBASE
    private FirebaseDatabase database = FirebaseDatabase.getInstance();
    /**
     * Messages are the direct children of the "chat" root key; each child maps to a ChatMessage.
     */
    private DatabaseReference refChat = database.getReference("chat");

    private ChatUserName chatUserName;
    private List<String> messageList = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private EditText etMessage;
    /**
     * Holds the handle returned by addValueEventListener, so onDestroyView can detach exactly this
     * listener.
     */
    private ValueEventListener chatListener;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_chat, container, false);

        chatUserName = new ChatUserName(getActivity());

        ListView lvMessages = root.findViewById(R.id.lvMessages);
        etMessage = root.findViewById(R.id.etMessage);
        Button btSend = root.findViewById(R.id.btSend);

        // The adapter wraps messageList itself, so changes to the list appear only after
        // notifyDataSetChanged.
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, messageList);
        lvMessages.setAdapter(adapter);

        ChatTerminosYCondicionesDialog.show(getActivity());

        if (chatUserName.getUserName().equals("")) showUserNameDialog();

        btSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The saved name is read again on each tap; until one is saved, tapping opens the
                // name dialog instead of sending.
                if (chatUserName.getUserName().equals("")) {
                    showUserNameDialog();
                } else {
                    sendMessage(String.valueOf(etMessage.getText()));
                }
            }
        });

        getMessages();

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this, the listener would keep writing into messageList for a view that is gone,
        // and each new view would add one more listener.
        refChat.removeEventListener(chatListener);
    }

    /**
     * The whole node is delivered on every change, so the list is rebuilt each time. The listener
     * lasts as long as the view; the next view adds its own.
     */
    private void getMessages() {
        chatListener = refChat.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                messageList.clear();
                for (DataSnapshot nodeDataSnapshot : snapshot.getChildren()) {
                    ChatMessage message = nodeDataSnapshot.getValue(ChatMessage.class);
                    // A message with name "user1" and text "hola" shows as "user1: hola"; a null
                    // field prints as "null".
                    messageList.add(message.getName() + ": " + message.getText());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(DatabaseError error) {
                Log.w("ContentValues", "Failed to read value.", error.toException());
            }
        });
    }

    /**
     * An empty message is not sent.
     */
    private void sendMessage(String text) {
        // Only the check trims: " hi " is sent with its spaces, while "   " is dropped and the
        // field keeps its text.
        if (text.trim().equals(""))
            return;
        // push() makes a new time-ordered key, so children come back in sending order;
        // getCurrentUser() must return a signed-in user here.
        refChat.push().setValue(new ChatMessage(chatUserName.getUserName(),
                FirebaseAuth.getInstance().getCurrentUser().getUid(), text));
        // Runs as soon as the write is queued, without waiting for the server to confirm it.
        etMessage.setText("");
    }

    /**
     * Cannot be cancelled, and an empty name asks again.
     */
    private void showUserNameDialog() {
        final EditText nameEditText = new EditText(getActivity());
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.chat_user_name_title)
                .setMessage(R.string.chat_user_name_message)
                .setView(nameEditText)
                .setCancelable(false)
                .setPositiveButton(R.string.chat_user_name_save, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String userName = String.valueOf(nameEditText.getText()).trim();
                        if (userName.equals("")) {
                            // Opens a fresh dialog each time, so the prompt repeats until a name
                            // that isn't blank is given.
                            showUserNameDialog();
                        } else {
                            chatUserName.saveUserName(userName);
                        }
                    }
                })
                .create();
        dialog.show();
    }
}
