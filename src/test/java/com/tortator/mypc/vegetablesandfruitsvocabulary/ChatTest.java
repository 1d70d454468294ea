/*
 * Drives the chat feature under Robolectric. The room reached from pChat asks for sign-in with an
 * intent whose action is checked. The test resolves that intent to whatever activity the manifest
 * registers for it, fills that screen's form, and feeds the result code back to the room. The
 * first test then checks the message list, tapping an entry and sending a message. The second test
 * checks that cancelling sign-in reports a failure.
 */
package com.tortator.mypc.vegetablesandfruitsvocabulary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.google.firebase.database.FirebaseDatabase;
import com.tortator.mypc.vegetablesandfruitsvocabulary.Class.cChatMessage;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class ChatTest extends AppTest {

    /**
     * Clicks bntinchatroom on a freshly started pChat, so each call gives a new room screen; the
     * second call in the first test relies on this to get the returning-user greeting.
     */
    private pChatRoom openRoom() {
        click(start(pChat.class, null), R.id.bntinchatroom);
        return open(pChatRoom.class);
    }

    /** The sign-in screen that the room's request resolves to in the manifest, started with that request. */
    private Activity signInScreen(Intent request) throws ReflectiveOperationException {
        // Resolves through the package manager instead of naming a class, so the test follows
        // whichever activity the manifest declares for the request's action.
        ResolveInfo handler = app.getPackageManager().resolveActivity(request, 0);
        Class<? extends Activity> screen = Class.forName(handler.activityInfo.name).asSubclass(Activity.class);
        // Copies the request and pins its component, so the resolved screen starts with the same
        // action and extras the room sent.
        return start(screen, new Intent(request).setClassName(app, handler.activityInfo.name));
    }

    @Test
    public void chatSignsInThroughTheSignInScreenThenListsTapsAndSends() throws ReflectiveOperationException {
        // Pushes 101 messages, m0 to m100; the assertions below expect the list to hold only the
        // newest 100, so m0 drops out and m1 comes first.
        for (int i = 0; i < 101; i++)
            FirebaseDatabase.getInstance().getReference().push().setValue(new cChatMessage("m" + i, "Lan", "u1"));
        pChatRoom room = openRoom();
        // Before sign-in completes, the room only asks for it and shows no toast.
        assertNull(toast());
        ShadowActivity.IntentForResult request = shadowOf(room).getNextStartedActivityForResult();
        assertEquals("com.firebase.ui.auth.SIGN_IN", request.intent.getAction());

        Activity screen = signInScreen(request.intent);
        // The form is the first child of the content view; its child 0 is taken as the name field
        // and child 1 as the submit control, by position alone.
        ViewGroup form = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("Minh");
        click(form.getChildAt(1));
        ShadowActivity signIn = shadowOf(screen);
        assertEquals(Activity.RESULT_OK, signIn.getResultCode());
        // Hands the sign-in screen's code and data back to the room, as the activity-result
        // callback would receive them.
        shadowOf(room).receiveResult(request.intent, signIn.getResultCode(), signIn.getResultIntent());
        assertEquals("Successfully signed in. Welcome!", toast());

        ListView list = room.findViewById(R.id.list_of_messages);
        assertEquals(100, list.getCount());
        assertEquals("m1", ((cChatMessage) list.getItemAtPosition(0)).getMessageText());
        EditText field = room.findViewById(R.id.editTextTen);
        // Tapping the first message copies its user name, Lan, into the input field.
        tapItem(list, 0);
        assertEquals("Lan", field.getText().toString());

        // Text of spaces only is refused with a toast and nothing is sent.
        field.setText("  ");
        click(room, R.id.button);
        assertEquals("Please enter some texts!", toast());
        field.setText("Hello");
        click(room, R.id.button);
        assertEquals("", field.getText().toString());
        // With 100 entries kept, the new message sits at the last position, 99, and carries the
        // signed-in name Minh rather than the tapped Lan.
        cChatMessage sent = (cChatMessage) list.getItemAtPosition(99);
        assertEquals("Hello", sent.getMessageText());
        assertEquals("Minh", sent.getMessageUser());

        // Reopening the room after sign-in greets the user by name.
        openRoom();
        assertEquals("Welcome Minh", toast());
    }

    @Test
    public void backOnTheSignInScreenLeavesTheRoomSignedOut() throws ReflectiveOperationException {
        pChatRoom room = openRoom();
        ShadowActivity.IntentForResult request = shadowOf(room).getNextStartedActivityForResult();
        Activity screen = signInScreen(request.intent);
        // Back on the sign-in screen sets RESULT_CANCELED, which the room reports with a failure
        // toast.
        screen.onBackPressed();
        ShadowActivity signIn = shadowOf(screen);
        assertEquals(Activity.RESULT_CANCELED, signIn.getResultCode());
        shadowOf(room).receiveResult(request.intent, signIn.getResultCode(), signIn.getResultIntent());
        assertEquals("We couldn't sign you in. Please try again later.", toast());
    }
}
