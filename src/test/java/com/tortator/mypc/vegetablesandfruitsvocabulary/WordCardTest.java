/*
 * Tests the word cards screen pTuVung: what a card shows and plays, moving forward and back,
 * auto-play, notes kept per topic, the go-to dialog, the word dialog, speech checking, the
 * navigation pad and the reminder job that counts the words seen. Most tests open topic 0, fruits,
 * whose 23 words begin Apple, Apricot, Avocado. Some tests first give that topic the meanings m
 * plus each index.
 */
package com.tortator.mypc.vegetablesandfruitsvocabulary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.tortator.mypc.vegetablesandfruitsvocabulary.Job.Hen_Gio_JobService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class WordCardTest extends AppTest {

    @Test
    public void cardsShowTheWordAndMoveOnAndBack() throws Exception {
        meanings("vi", "fruits0vocabulary", "m");
        pTuVung cards = openTopic(0);
        assertEquals("Apple", text(cards, R.id.textViewTenNew));
        assertEquals("/ˈæpəl/", text(cards, R.id.txtUs));
        assertEquals("/ˈæpl/", text(cards, R.id.txtUk));
        assertEquals("m0", text(cards, R.id.textViewNghia));
        assertEquals("Go to : 1/23", text(cards, R.id.bntGoto));
        // Opening a card plays its US sound.
        assertTrue(heard(raw("apple_us")));

        // Back on the first card stays on Apple and does not wrap to the last card.
        click(cards, R.id.imageButtonBack);
        assertEquals("Apple", text(cards, R.id.textViewTenNew));
        click(cards, R.id.imageButtonNext);
        assertEquals("Apricot", text(cards, R.id.textViewTenNew));
        assertEquals("m1", text(cards, R.id.textViewNghia));
        assertEquals("Go to : 2/23", text(cards, R.id.bntGoto));
        click(cards, R.id.imageButtonBack);
        assertEquals("Apple", text(cards, R.id.textViewTenNew));
        // The UK sound plays only on request, through bntPlayUk.
        assertFalse(heard(raw("apple_uk")));
        click(cards, R.id.bntPlayUk);
        assertTrue(heard(raw("apple_uk")));
    }

    @Test
    public void autoPlayMovesEveryThreeSecondsUntilStopped() throws Exception {
        pTuVung cards = openTopic(0);
        // Starting auto-play moves one card at once, then one more after each 3 s wait.
        click(cards, R.id.imageButtonAutoPlay);
        assertEquals("Apricot", text(cards, R.id.textViewTenNew));
        Thread.sleep(3300);
        idle();
        assertEquals("Avocado", text(cards, R.id.textViewTenNew));
        // onPause stops the timer, so waiting again leaves the card where it is.
        cards.onPause();
        Thread.sleep(3300);
        idle();
        assertEquals("Avocado", text(cards, R.id.textViewTenNew));
    }

    @Test
    public void noteToggleKeepsTheNotesAndTheirCount() {
        pTuVung cards = openTopic(0);
        // textView14 counts this topic's noted cards, and the note button toggles the current
        // card.
        assertEquals("0", text(cards, R.id.textView14));
        click(cards, R.id.imageButtonNote);
        assertEquals("1", text(cards, R.id.textView14));
        click(cards, R.id.imageButtonNext);
        click(cards, R.id.imageButtonNote);
        assertEquals("2", text(cards, R.id.textView14));
        // Notes are stored as card indexes, 0 and 1 after noting the first two cards.
        assertEquals(Arrays.asList(0, 1), tool.GetNotes("fruits0vocabulary"));
        click(cards, R.id.imageButtonBack);
        // Toggling card 0 again removes it, leaving [1].
        click(cards, R.id.imageButtonNote);
        assertEquals("1", text(cards, R.id.textView14));
        assertEquals(Collections.singletonList(1), tool.GetNotes("fruits0vocabulary"));
        // GetAIndexs, given the topic's index list, yields the same noted index.
        assertEquals(Collections.singletonList(1),
                tool.GetAIndexs("fruits0vocabulary", tool.GetIndex(app.NhomTu.GetTuVungs())));
        // The other topic keeps notes of its own.
        assertNull(tool.GetNotes("vegetables0vocabulary"));
    }

    @Test
    public void goToJumpsByBlocksOfTwentyAndItsButtonOpensThePictures() {
        pTuVung cards = openTopic(0);
        click(cards, R.id.bntGoto);
        Dialog goTo = dialog();
        ListView blocks = goTo.findViewById(R.id.listViewNgonNgu);
        shadowOf(blocks).populateItems();
        // 23 cards in blocks of twenty give 2 entries; tapping the second, "20 +", jumps to card
        // 21, Plum, and closes the dialog.
        assertEquals(2, blocks.getCount());
        assertEquals("20 +", text(blocks.getChildAt(1).findViewById(R.id.textView4)));
        tapItem(blocks, 1);
        assertFalse(goTo.isShowing());
        assertEquals("Plum", text(cards, R.id.textViewTenNew));
        assertEquals("Go to : 21/23", text(cards, R.id.bntGoto));

        click(cards, R.id.bntGoto);
        // button18 in the go-to dialog opens pImage for the same topic.
        click(dialog().findViewById(R.id.button18));
        assertEquals("fruits0vocabulary", next(pImage.class).getStringExtra("Chu_De"));

        // One entry per started block of 20: 41 gives 3 entries, 20 gives 1, and 0 gives none.
        assertEquals(Arrays.asList(0, 1, 2), tool.Get_List_Goto(41));
        assertEquals(Collections.singletonList(0), tool.Get_List_Goto(20));
        assertEquals(Collections.emptyList(), tool.Get_List_Goto(0));
    }

    @Test
    public void pictureOpensTheWordDialog() {
        meanings("vi", "fruits0vocabulary", "m");
        pTuVung cards = openTopic(0);
        click(cards, R.id.imageButtonNext);
        click(cards, R.id.imageButtonHinhAnh);
        Dialog word = dialog();
        assertTrue(word.isShowing());
        assertEquals("Apricot", text(word, R.id.textViewTen));
        assertEquals("/ˈeɪprɪkɑːt/", text(word, R.id.textViewPhienAmUs));
        assertEquals("/ˈeɪprɪkɒt/", text(word, R.id.textViewPhienAmUk));
        assertEquals("m1", text(word, R.id.textViewNghia));
        // The detail text is the word's CT field.
        assertEquals(word("Apricot").CT, text(word, R.id.txtChiTiet));
    }

    private String spoken(Activity cards, Intent request, String result) {
        // Builds the recognizer result with one heard phrase, then returns the result toast's two
        // texts joined by a space.
        Intent data = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Collections.singletonList(result)));
        shadowOf(cards).receiveResult(request, Activity.RESULT_OK, data);
        View view = ShadowToast.getLatestToast().getView();
        return text(view.findViewById(R.id.textViewThongBaoKetQua)) + " " + text(view.findViewById(R.id.textViewTuMoi));
    }

    @Test
    public void speakingIsComparedWithTheWord() {
        pTuVung cards = openTopic(0);
        click(cards, R.id.imageButtonRecorder);
        Intent request = shadowOf(app).getNextStartedActivity();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.getAction());
        // Recognition is requested in en-US, with a prompt holding the word and its US
        // transcription.
        assertEquals("en-US", request.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        assertEquals("Please speak the word!\n\nApple\n/ˈæpəl/", request.getStringExtra(RecognizerIntent.EXTRA_PROMPT));
        // "APPLE " matches Apple, so case and outer spaces do not count; a different word is
        // reported back to the user.
        assertEquals("Congratulated, You have spoken properly ", spoken(cards, request, "APPLE "));
        assertEquals("Incorrect, You have spoken a word like maple", spoken(cards, request, "maple"));
    }

    @Test
    public void navigationButtonsOpenTheTopicsScreens() {
        pTuVung cards = openTopic(1);
        LinearLayout pad = cards.findViewById(R.id.numberPadLayout);
        // The pad's first child stays hidden until bntDieuHuong is tapped.
        assertEquals(View.GONE, pad.getChildAt(0).getVisibility());
        click(cards, R.id.bntDieuHuong);
        assertEquals(View.VISIBLE, pad.getChildAt(0).getVisibility());

        int[] buttons = {R.id.bntTrangListTuVung, R.id.bntChiTiet, R.id.left_button, R.id.center_button, R.id.right_button};
        Class<?>[] screens = {pListTuVung.class, pNote.class, pGame1.class, pGame2.class, pGame3.class};
        for (int i = 0; i < buttons.length; i++) {
            click(cards, buttons[i]);
            // Each pad button opens its screen with the topic key as Chu_De.
            assertEquals("vegetables0vocabulary", next(screens[i]).getStringExtra("Chu_De"));
        }
        click(cards, R.id.bntHome);
        // Home returns to the topics screen with FLAG_ACTIVITY_CLEAR_TASK set.
        assertTrue((next(pChuDe.class).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void reminderTellsTheWordsLearntOnTheCards() throws Exception {
        pTuVung cards = openTopic(1);
        // Three moves forward on topic 1 count as three words learnt.
        for (int i = 0; i < 3; i++) click(cards, R.id.imageButtonNext);
        Hen_Gio_JobService job = Robolectric.buildService(Hen_Gio_JobService.class).create().get();
        // Returning true means the job goes on working after onStartJob returns; the loop waits up
        // to 5 s (500 x 10 ms) for it to finish.
        assertTrue(job.onStartJob(null));
        for (int i = 0; i < 500 && !shadowOf(job).getIsJobFinished(); i++) Thread.sleep(10);
        // The notification gives the count, and tapping it opens MainActivity.
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("Congratulation!", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("You have learned 3 new words.", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(MainActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
