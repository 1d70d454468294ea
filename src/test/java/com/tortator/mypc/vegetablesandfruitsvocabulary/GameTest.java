/*
 * Exercises the three vocabulary games and the result dialog. openGame gives the vegetables
 * topic's 8 words meanings that end in their index, so byMeaning can recover each round's right
 * word from the text on screen. Each game test plays all 8 rounds, and results then checks the
 * dialog's score and its true and false counts. The last two tests check cGame's question building
 * directly, and the number of stars Dia_KetQua shows for several scores.
 */
package com.tortator.mypc.vegetablesandfruitsvocabulary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.tortator.mypc.vegetablesandfruitsvocabulary.Class.cGame;
import com.tortator.mypc.vegetablesandfruitsvocabulary.Class.cTuVung;
import com.tortator.mypc.vegetablesandfruitsvocabulary.Dialog.Dia_KetQua;

import org.junit.Test;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GameTest extends AppTest {
    /**
     * Game 1's four answer buttons, scanned each round to find which one holds the right word.
     */
    private static final int[] ANSWERS = {R.id.buttonDapAnA, R.id.buttonDapAnB, R.id.buttonDapAnC, R.id.buttonDapAnD};
    /**
     * Game 2's picture buttons, matched by the drawable resource their background was created
     * from.
     */
    private static final int[] PICTURES = {R.id.bntA, R.id.bntB, R.id.bntC, R.id.bntD};

    /** Opens a game of the vegetables topic, whose meanings are "v0" to "v7", from its word cards. */
    private <T extends Activity> T openGame(int button, Class<T> game) {
        meanings("vi", "vegetables0vocabulary", "v");
        pTuVung cards = openTopic(1);
        click(cards, R.id.bntDieuHuong);
        click(cards, button);
        return open(game);
    }

    /** The word whose meaning the text ends with. */
    private cTuVung byMeaning(String text) {
        // Parses the digits after the last 'v', so a text ending in "v3" gives index 3 into the
        // current topic's word list; this needs the list order to match the meaning indexes.
        return app.NhomTu.GetTuVungs().get(Integer.parseInt(text.substring(text.lastIndexOf('v') + 1)));
    }

    private static void results(String score, String count) {
        // The result dialog must be showing; txtThongBaoDiem holds the points and txtKetQua the
        // true and false counts.
        Dialog result = dialog();
        assertTrue(result.isShowing());
        assertEquals(score, text(result, R.id.txtThongBaoDiem));
        assertEquals(count, text(result, R.id.txtKetQua));
    }

    @Test
    public void game1ScoresAPictureByTheFirstWordTapped() throws Exception {
        pGame1 game = openGame(R.id.left_button, pGame1.class);
        for (int round = 0; round < 8; round++) {
            // The counter shows the 1-based round over 8, so round 0 shows 1/8.
            assertEquals((round + 1) + "/8", text(game, R.id.textViewSoCauConLai));
            cTuVung right = byMeaning(text(game, R.id.txtDich));
            Set<String> words = new HashSet<>();
            int rightButton = -1, wrongButton = -1;
            for (int id : ANSWERS) {
                words.add(text(game, id));
                if (text(game, id).equals(right.TE)) rightButton = id;
                else wrongButton = id;
            }
            // Four distinct words, exactly one of which is the right word's TE.
            assertEquals(4, words.size());
            // Next stays disabled until the round is answered.
            assertFalse(game.findViewById(R.id.imageButtonNext).isEnabled());
            if (round == 0) {
                // A wrong first tap loses the round; the other answers come back after a moment.
                click(game, wrongButton);
                // A wrong tap disables the right button too, so that round cannot be won.
                assertFalse(game.findViewById(rightButton).isEnabled());
                // Waits past the delay before the buttons return, then idle lets the posted work
                // run on the main looper.
                Thread.sleep(1700);
                idle();
            }
            click(game, rightButton);
            // Once answered, the translation field shows only "v" plus the word's index.
            assertEquals("v" + right.Index, text(game, R.id.txtDich));
            click(game, R.id.imageButtonNext);
        }
        // Round 0 was lost and the other seven won: 7 true, 1 false, and 70 points at ten per
        // word.
        assertEquals("7", text(game, R.id.txtTrue));
        assertEquals("1", text(game, R.id.txtFalse));
        results("Your score : 70 Points", "True : 7 , Flase : 1");

        // A new game starts over with no result shown.
        dialog().dismiss();
        click(game, R.id.bntNewGame1);
        assertEquals("1/8", text(game, R.id.textViewSoCauConLai));
        assertEquals("0", text(game, R.id.txtTrue));
        assertFalse(dialog().isShowing());
    }

    @Test
    public void game2ScoresTheSoundByThePictureTapped() throws Exception {
        pGame2 game = openGame(R.id.center_button, pGame2.class);
        for (int round = 0; round < 8; round++) {
            cTuVung right = null;
            // The right word is the one whose US sound played when the round began; clearing
            // played lets the next check see only the replay.
            for (cTuVung tuVung : app.NhomTu.GetTuVungs()) if (heard(raw(tuVung.GetCodeUs()))) right = tuVung;
            played.clear();
            click(game, R.id.imageButtonDapAnDung);
            assertTrue(heard(raw(right.GetCodeUs())));
            // Looks up the drawable id from the word's image name through reflection on
            // R.drawable.
            int rightPicture = R.drawable.class.getField(right.GetCodeImage()).getInt(null);
            for (int id : PICTURES) {
                Button picture = game.findViewById(id);
                // Only the picture whose background came from the right word's drawable is tapped.
                if (shadowOf(picture.getBackground()).getCreatedFromResId() != rightPicture) continue;
                click(picture);
                assertEquals(right.TE + "\nv" + right.Index, text(picture));
                // A right pick labels the button with the word and its meaning and swaps its
                // background to iconanhmauxanh.
                assertEquals(R.drawable.iconanhmauxanh, shadowOf(picture.getBackground()).getCreatedFromResId());
            }
            played.clear();
            click(game, R.id.imageButtonNext);
        }
        // All 8 rounds right gives 80 points.
        results("Your score : 80 Points", "True : 8 , Flase : 0");
    }

    @Test
    public void game3ScoresTheTypedWordAndCountsSkips() {
        pGame3 game = openGame(R.id.right_button, pGame3.class);
        EditText field = game.findViewById(R.id.editTextTen);
        cTuVung first = byMeaning(text(game, R.id.txtUs));
        // Game 3 shows the US text with the meaning under it, and the player types the English
        // word.
        assertEquals(first.US + "\nv" + first.Index, text(game, R.id.txtUs));
        field.setText("not the word");
        // A wrong word only clears the field; the round stays at 1/8 and no false is counted.
        click(game, R.id.imageButtonNext);
        assertEquals("", field.getText().toString());
        assertEquals("1/8", text(game, R.id.textViewSoCauConLai));
        // Skipping counts the round as false and moves on, leaving 7 rounds.
        click(game, R.id.bntBoQua);
        assertEquals("1", text(game, R.id.txtFalse));
        for (int round = 1; round < 8; round++) {
            // Surrounding spaces and upper case still score true, as the count of 7 below
            // requires.
            field.setText(" " + byMeaning(text(game, R.id.txtUs)).TE.toUpperCase() + " ");
            click(game, R.id.imageButtonNext);
        }
        assertEquals("7", text(game, R.id.txtTrue));
        results("Your score : 70 Points", "True : 7 , Flase : 1");
    }

    @Test
    public void gameHasARoundForEachWordAndFourChoicesHoldingTheRightOne() {
        List<cTuVung> words = tool.GetTuVungs("fruits0vocabulary");
        cGame game = new cGame(words);
        // fruits0vocabulary holds 23 words, one round each.
        assertEquals(23, game.Size);
        Set<cTuVung> rights = new HashSet<>();
        Set<Integer> places = new HashSet<>();
        for (int i = 0; i < game.Size; i++) {
            cTuVung right = game.GetTuVungDung(i);
            List<cTuVung> choices = game.GetListKetQua(i);
            rights.add(right);
            places.add(choices.indexOf(right));
            // Each round offers 4 distinct choices, all from the topic, and the right word is
            // among them.
            assertEquals(4, new HashSet<>(choices).size());
            assertTrue(words.containsAll(choices));
        }
        assertEquals(23, rights.size());
        // The right word's position varies from round to round.
        assertTrue(places.size() > 1);
        assertFalse(places.contains(-1));
        // Indexes outside 0 to Size-1 give null rather than throwing.
        assertNull(game.GetTuVungDung(23));
        assertNull(game.GetListKetQua(-1));
        // With fewer than four words, a round offers only as many choices as there are words, here
        // 3.
        assertEquals(3, new cGame(words.subList(0, 3)).GetListKetQua(0).size());
    }

    private int stars(Activity activity, int right, int answered) throws InterruptedException {
        new Dia_KetQua().showDialog(activity, right, answered, app);
        int[] ids = {R.id.imgSao1, R.id.imgSao2, R.id.imgSao3};
        int on = 0;
        for (int id : ids) {
            ImageView star = dialog().findViewById(id);
            // Picasso puts its pictures in after a delay.
            for (int i = 0; i < 100 && star.getDrawable() == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            }
            int picture = shadowOf(((BitmapDrawable) star.getDrawable()).getBitmap()).getCreatedFromResId();
            // Counts the stars whose bitmap was created from this one drawable resource.
            if (picture == R.drawable.tae0d263e6c76eb7a35b8ad12c3e7f228416) on++;
        }
        return on;
    }

    @Test
    public void resultScoresTenPointsAWordAndGivesStarsByPercent() throws Exception {
        Activity activity = start(pChuDe.class, null);
        // By share right: 4/9 (44%) gives 1 star, 1/2 and 7/9 (50%, 78%) give 2, and 4/5 (80%)
        // gives 3.
        assertEquals(1, stars(activity, 4, 9));
        // Ten points per right answer, so 4 gives 40; false is answered minus right, 9 - 4 = 5.
        results("Your score : 40 Points", "True : 4 , Flase : 5");
        assertEquals(2, stars(activity, 1, 2));
        assertEquals(2, stars(activity, 7, 9));
        assertEquals(3, stars(activity, 4, 5));
    }
}
