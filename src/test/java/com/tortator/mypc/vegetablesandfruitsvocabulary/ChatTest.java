package com.tortator.mypc.vegetablesandfruitsvocabulary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;
import com.tortator.mypc.vegetablesandfruitsvocabulary.Class.cChatMessage;

import org.junit.Test;

public class ChatTest extends AppTest {

    private static void signIn(String uid, String name) {
        FirebaseAuth.getInstance().updateCurrentUser(new FirebaseUser() {
            @Override
            public String getUid() {
                return uid;
            }

            @Override
            public String getDisplayName() {
                return name;
            }
        });
    }

    private pChatRoom openRoom() {
        click(start(pChat.class, null), R.id.bntinchatroom);
        return open(pChatRoom.class);
    }

    @Test
    public void chatAsksToSignInThenSendsWhatIsTyped() {
        pChatRoom room = openRoom();
        Intent signInRequest = shadowOf(app).getNextStartedActivity();
        assertEquals("com.firebase.ui.auth.SIGN_IN", signInRequest.getAction());
        signIn("u1", "Lan");
        shadowOf(room).receiveResult(signInRequest, Activity.RESULT_OK, null);
        assertEquals("Successfully signed in. Welcome!", toast());

        EditText field = room.findViewById(R.id.editTextTen);
        field.setText("  ");
        click(room, R.id.button);
        assertEquals("Please enter some texts!", toast());
        field.setText("Hello");
        click(room, R.id.button);
        assertEquals("", field.getText().toString());
        ListView list = room.findViewById(R.id.list_of_messages);
        assertEquals(1, list.getCount());
        shadowOf(list).populateItems();
        assertEquals("Hello", text(list.getChildAt(0).findViewById(R.id.message_text)));
        assertEquals("Lan", text(list.getChildAt(0).findViewById(R.id.message_user)));
    }

    @Test
    public void chatRoomShowsTheLast100MessagesAndATapTakesTheSendersName() {
        for (int i = 0; i < 100; i++)
            FirebaseDatabase.getInstance().getReference().push().setValue(new cChatMessage("m" + i, "Lan", "u1"));
        signIn("u2", "Minh");
        pChatRoom room = openRoom();
        assertEquals("Welcome Minh", toast());
        EditText field = room.findViewById(R.id.editTextTen);
        field.setText("Hi");
        click(room, R.id.button);
        ListView list = room.findViewById(R.id.list_of_messages);
        assertEquals(100, list.getCount());
        assertEquals("m1", ((cChatMessage) list.getItemAtPosition(0)).getMessageText());
        assertEquals("Minh", ((cChatMessage) list.getItemAtPosition(99)).getMessageUser());

        tapItem(list, 0);
        assertEquals("Lan", field.getText().toString());
    }
}
