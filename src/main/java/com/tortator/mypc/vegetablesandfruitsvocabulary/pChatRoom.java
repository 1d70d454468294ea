/*
 * Chat room screen backed by the root of the default Firebase Realtime Database. In onCreate, a
 * missing Firebase user triggers the FirebaseUI sign-in flow, and onActivityResult shows the
 * messages once it succeeds; an existing user sees the messages at once. onCreate then installs
 * its own adapter on the list, whose item clicks copy the clicked message's user name into the
 * input box. The send button pushes a new cChatMessage under a generated key at the database root.
 * The list adapter can be replaced later by displayChatMessages, while item clicks keep reading
 * from the adapter field.
 */
package com.tortator.mypc.vegetablesandfruitsvocabulary;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.tortator.mypc.vegetablesandfruitsvocabulary.Adapter.aMessage;
import com.tortator.mypc.vegetablesandfruitsvocabulary.Class.cChatMessage;
import com.firebase.ui.auth.AuthUI;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import java.util.Objects;

public class pChatRoom extends AppCompatActivity {

    /**
     * Holds the messageUser of the last clicked message; reset to empty on each onCreate.
     */
    private String _nameUser;
    private aMessage adapter;
    private ListView listOfMessages;
    /**
     * Ties the sign-in launch in onCreate to its result in onActivityResult.
     */
    private final int SIGN_IN_REQUEST_CODE = 1;

    /**
     * Requires a signed-in user: requireNonNull throws NullPointerException when getCurrentUser is
     * null. Each call builds a new adapter over the database root and sets it on the list,
     * replacing the previous one.
     */
    private void displayChatMessages() {
        loggedInUserName = Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser()).getDisplayName();
        listOfMessages = findViewById(R.id.list_of_messages);

        // A fresh adapter is shown; the field adapter used for item clicks is left as is
        aMessage messageAdapter = new aMessage(this, cChatMessage.class,
                R.layout.message, FirebaseDatabase.getInstance().getReference()) {
            @Override
            protected void populateView(View v, cChatMessage model, int position) {
                TextView messageText = v.findViewById(R.id.message_text);
                TextView messageUser = v.findViewById(R.id.message_user);
                TextView messageTime = v.findViewById(R.id.message_time);

                messageText.setText(model.getMessageText());
                messageUser.setText(model.getMessageUser());
                // The "(HH:mm)" pattern gives 24-hour time in parentheses, e.g. a message sent at
                // 2:05 pm shows as "(14:05)".
                messageTime.setText(DateFormat.format("(HH:mm)", model.getMessageTime()));
            }
        };
        listOfMessages.setAdapter(messageAdapter);
    }

    /**
     * Starts empty and is set from the Firebase display name on sign-in or on create;
     * getLoggedInUserName exposes it.
     */
    private String loggedInUserName = "";

    public String getLoggedInUserName() {
        return loggedInUserName;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SIGN_IN_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                Toast.makeText(this,
                        "Successfully signed in. Welcome!",
                        Toast.LENGTH_LONG).show();
                loggedInUserName = Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser()).getDisplayName();
                displayChatMessages();
            } else {
                Toast.makeText(this,
                        "We couldn't sign you in. Please try again later.",
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Closes the screen without signing the user out.
        topChuDe();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p_chat_room);

        // Initializes Firebase before any FirebaseAuth or FirebaseDatabase instance is requested
        // below.
        FirebaseApp.initializeApp(this);

        _nameUser = "";
        // Any exception in the sign-in check or the list setup shows a short toast and skips the
        // rest of this block, but the send and back buttons below are still wired.
        try {
            if (FirebaseAuth.getInstance().getCurrentUser() == null) {
                // With Smart Lock disabled, FirebaseUI does not offer saved credentials; the
                // messages are shown later from onActivityResult.
                startActivityForResult(
                        // Get an instance of AuthUI based on the default app
                        AuthUI.getInstance().createSignInIntentBuilder().setIsSmartLockEnabled(false).build(),
                        SIGN_IN_REQUEST_CODE);
            } else {
                loggedInUserName = FirebaseAuth.getInstance().getCurrentUser().getDisplayName();
                Toast.makeText(this,
                        "Welcome " + FirebaseAuth.getInstance().getCurrentUser().getDisplayName(),
                        Toast.LENGTH_LONG).show();
                displayChatMessages();
            }

            listOfMessages = findViewById(R.id.list_of_messages);

            // This runs in both branches, so it replaces any adapter displayChatMessages set just
            // above, and the field keeps it for the click handler.
            adapter = new aMessage(this, cChatMessage.class,
                    R.layout.message, FirebaseDatabase.getInstance().getReference()) {
                @Override
                protected void populateView(View v, cChatMessage model, int position) {
                    TextView messageText = v.findViewById(R.id.message_text);
                    TextView messageUser = v.findViewById(R.id.message_user);
                    TextView messageTime = v.findViewById(R.id.message_time);

                    messageText.setText(model.getMessageText());
                    messageUser.setText(model.getMessageUser());
                    messageTime.setText(DateFormat.format("(HH:mm)", model.getMessageTime()));
                }
            };

            listOfMessages.setAdapter(adapter);
            listOfMessages.setClickable(true);
            listOfMessages.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View Item, int pos, long id) {

                    try {
                        // getItem is read from the adapter field, and any exception here is
                        // swallowed, so a failed click leaves the screen unchanged.
                        cChatMessage value = adapter.getItem(pos);
                        _nameUser = value.messageUser;
                        EditText e = findViewById(R.id.editTextTen);
                        e.setText(_nameUser);
                        // Sets a fresh adapter on the list, which from then on differs from the
                        // adapter field used by later clicks.
                        displayChatMessages();
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
            Toast toast = Toast.makeText(this, "Oops something went wrong!", Toast.LENGTH_SHORT);
            toast.show();
        }

        Button bnt = findViewById(R.id.button);
        bnt.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View v) {
                                       try {
                                           EditText e = findViewById(R.id.editTextTen);
                                           // Whitespace-only input is rejected, e.g. "   " trims
                                           // to "", but accepted text is stored untrimmed below.
                                           if (e.getText().toString().trim().equals("")) {
                                               Toast.makeText(pChatRoom.this, "Please enter some texts!", Toast.LENGTH_SHORT).show();
                                           } else {
                                               // push() creates a child with a generated unique key
                                               // under the root. The message carries the text,
                                               // display name and uid; with no signed-in user,
                                               // requireNonNull throws, and the catch below turns
                                               // that into a toast.
                                               FirebaseDatabase.getInstance().getReference().push().setValue(new cChatMessage(e.getText().toString(),
                                                       Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser()).getDisplayName(),
                                                       FirebaseAuth.getInstance().getCurrentUser().getUid()));

                                               // The box is cleared as soon as the write is issued,
                                               // without waiting for it to complete.
                                               e.setText("");
                                           }
                                       } catch (Exception e) {
                                           Toast.makeText(pChatRoom.this, "Oops something went wrong!", Toast.LENGTH_SHORT).show();
                                       }
                                   }
                               }
        );


        Button bntBackHome = findViewById(R.id.bntBackHome);
        bntBackHome.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                topChuDe();
            }
        });
    }

    /**
     * The toast and finish run only in the completion callback, which fires whether sign-out
     * succeeded or failed.
     */
    public void stopChat() {
        AuthUI.getInstance().signOut(this).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                Toast.makeText(pChatRoom.this,
                        "You have been signed out.",
                        Toast.LENGTH_LONG)
                        .show();
                topChuDe();
                // Close activity
            }
        });
    }

    /**
     * Finishing returns to the previous activity on the back stack.
     */
    public void topChuDe() {
        finish();
    }
}
