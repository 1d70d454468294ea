/*
 * Robolectric tests that drive the vocabulary screens: the word list of a topic, the notes screen,
 * cross-topic search, the picture grid and the dialog for proposing a translation. Each test opens
 * screens through AppTest helpers, taps rows and buttons, then checks the shown text, the sounds
 * heard, the intents started and what the app's tool stores. Notes made on one screen are checked
 * through tool.GetNotes, which gives the noted word positions of a topic key, so the tests also
 * check that screens share those notes.
 */
package com.tortator.mypc.vegetablesandfruitsvocabulary;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.google.firebase.database.FirebaseDatabase;
import com.tortator.mypc.vegetablesandfruitsvocabulary.Class.cTuVung;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class WordListTest extends AppTest {

    /**
     * Robolectric does not lay out list rows by itself, so populateItems is needed first; without
     * it getChildAt gives null. The position is a child index, so it only reaches rows that were
     * laid out.
     */
    private static View row(ListView list, int position) {
        shadowOf(list).populateItems();
        return list.getChildAt(position);
    }

    /** The word dialog or the proposal dialog, opened from a row, shows that word. */
    private static void opensWord(View button, int textId, String word) {
        // The dialog is dismissed afterwards so that the next tap in the calling test starts with
        // no dialog open.
        click(button);
        assertEquals(word, text(dialog(), textId));
        dialog().dismiss();
    }

    @Test
    public void wordListShowsTheTopicWithItsNotes() throws Exception {
        meanings("vi", "fruits0vocabulary", "m");
        // Topic 0 is the fruit topic, whose notes are kept under fruits0vocabulary; noting the
        // first card here notes Apple at position 0.
        pTuVung cards = openTopic(0);
        click(cards, R.id.imageButtonNote);
        click(cards, R.id.bntDieuHuong);
        click(cards, R.id.bntTrangListTuVung);
        // Opening the cards can play sounds, so the record is cleared to test only what the list
        // itself plays.
        played.clear();
        ListView list = open(pListTuVung.class).findViewById(R.id.listViewTuVung);
        // The fruit topic has 23 words; row 1 is Apricot, and with meanings seeded from the prefix
        // m its meaning is expected to read m1.
        assertEquals(23, list.getCount());
        View apricot = row(list, 1);
        // Showing the rows plays nothing; a tap on a picture plays its word.
        assertTrue(played.isEmpty());
        assertEquals("Apricot", text(apricot.findViewById(R.id.txtTenNTV)));
        assertEquals("m1", text(apricot.findViewById(R.id.textViewNghia)));
        assertEquals(word("Apricot").CT, text(apricot.findViewById(R.id.txtChiTietTuVung)));
        assertTrue(word("Apple").GetNote());

        // Apple was already noted at position 0, so noting Apricot at position 1 gives [0, 1].
        click(apricot.findViewById(R.id.imageButtonNote));
        assertEquals(Arrays.asList(0, 1), tool.GetNotes("fruits0vocabulary"));
        opensWord(apricot.findViewById(R.id.imageButtonHelp), R.id.txtTen, "Apricot");
        opensWord(apricot.findViewById(R.id.picture), R.id.textViewTen, "Apricot");
        assertTrue(heard(raw("apricot_us")));
    }

    @Test
    public void notesListTheNotedWordsOfTheTopic() throws Exception {
        pTuVung cards = openTopic(0);
        click(cards, R.id.bntDieuHuong);
        click(cards, R.id.bntChiTiet);
        // No word is noted yet: the notes screen closes at once.
        assertTrue(open(pNote.class).isFinishing());

        // Noting Apple, then stepping twice to card 2 (Avocado) and noting it, leaves notes [0,
        // 2], which the notes screen lists as two rows in that order.
        click(cards, R.id.imageButtonNote);
        click(cards, R.id.imageButtonNext);
        click(cards, R.id.imageButtonNext);
        click(cards, R.id.imageButtonNote);
        click(cards, R.id.bntChiTiet);
        pNote notes = open(pNote.class);
        ListView list = notes.findViewById(R.id.listViewNote);
        assertEquals(2, list.getCount());
        assertEquals("Apple", text(row(list, 0).findViewById(R.id.textViewTen)));
        View avocado = row(list, 1);
        assertEquals("Avocado", text(avocado.findViewById(R.id.textViewTen)));
        assertEquals("/ˌævəˈkɑːdəʊ/", text(avocado.findViewById(R.id.textViewPhienAmUk)));

        click(avocado.findViewById(R.id.imageViewPlayUk));
        assertTrue(heard(raw("avocado_uk")));
        // Un-noting Avocado removes position 2, leaving only Apple's 0.
        click(avocado.findViewById(R.id.imageViewNote));
        assertEquals(Collections.singletonList(0), tool.GetNotes("fruits0vocabulary"));
        opensWord(row(list, 0).findViewById(R.id.imageViewHinhAnh), R.id.textViewTen, "Apple");
        opensWord(row(list, 0).findViewById(R.id.imageViewHelp), R.id.txtTen, "Apple");
        click(notes, R.id.bntSearch);
        // The search button on the notes screen opens the picture grid for the same topic, passed
        // in the Chu_De extra.
        assertEquals("fruits0vocabulary", next(pImage.class).getStringExtra("Chu_De"));
    }

    @Test
    public void searchFindsWordsAcrossTopics() throws Exception {
        // The language is stored before the topic screen starts so that it reads vi.
        tool.WriteNgonNgu("vi");
        click(start(pChuDe.class, null), R.id.bntSearch);
        pSearch search = open(pSearch.class);
        ListView list = search.findViewById(R.id.listViewSearch);
        EditText field = search.findViewById(R.id.editTextSearch);
        // The search covers all topics: 23 fruits plus 8 vegetables give 31 rows.
        assertEquals(31, list.getCount());

        // The filter ignores case and matches inside words, so AP also finds Grape, Papaya and
        // Pineapple.
        field.setText("AP");
        String[] found = new String[list.getCount()];
        for (int i = 0; i < found.length; i++) found[i] = ((cTuVung) list.getItemAtPosition(i)).TE;
        assertArrayEquals(new String[]{"Apple", "Apricot", "Grape", "Grapefruit", "Papaya", "Pineapple"}, found);

        field.setText("carr");
        View carrot = row(list, 0);
        assertEquals("Carrot", text(carrot.findViewById(R.id.textViewTen)));
        click(carrot.findViewById(R.id.imageViewNote));
        assertEquals(Collections.singletonList(0), tool.GetNotes("vegetables0vocabulary"));
        // Noting in search writes to the vegetable topic only; a topic with no notes gives null,
        // not an empty list.
        assertNull(tool.GetNotes("fruits0vocabulary"));
        click(carrot.findViewById(R.id.imageViewPlayUs));
        assertTrue(heard(raw("carrot_us")));
        opensWord(carrot.findViewById(R.id.imageViewHinhAnh), R.id.textViewTen, "Carrot");
        opensWord(carrot.findViewById(R.id.imageViewHelp), R.id.txtTen, "Carrot");
    }

    @Test
    public void picturesShowTheWordAndSwitchTopic() throws Exception {
        meanings("vi", "fruits0vocabulary", "m");
        // An empty list stored under the vegetable topic of the app's database leaves every
        // vegetable without a meaning.
        FirebaseDatabase.getInstance(app.GetUrlFireBase()).getReference().child("vi").child("vegetables0vocabulary")
                .setValue(new ArrayList<String>());
        tool.WriteNgonNgu("vi");
        click(start(pChuDe.class, null), R.id.bntSearch2);
        pImage pictures = open(pImage.class);
        GridView grid = pictures.findViewById(R.id.gridview);
        assertEquals(23, grid.getCount());
        tapItem(grid, 1);
        assertEquals("Apricot", text(dialog(), R.id.textViewTen));
        assertEquals("m1", text(dialog(), R.id.textViewNghia));
        assertTrue(heard(raw("apricot_us")));

        click(pictures, R.id.bnt_pImage_Show);
        // Item 1 of the topic grid switches to vegetables, which have 8 words, and renames the
        // button.
        tapItem(dialog().findViewById(R.id.gridview), 1);
        assertEquals(8, grid.getCount());
        assertEquals("Vegetables", text(pictures, R.id.bnt_pImage_Show));
        // Vegetables have no meanings here: a picture shows none, not a fruit's.
        tapItem(grid, 0);
        assertEquals("Carrot", text(dialog(), R.id.textViewTen));
        assertEquals("", text(dialog(), R.id.textViewNghia));
    }

    @Test
    public void proposedTranslationIsSavedMailedAndShown() {
        pTuVung cards = openTopic(0);
        // The card shows the built-in meaning until a proposal is saved.
        assertEquals("Quả táo", text(cards, R.id.textViewNghia));
        click(cards, R.id.bntBaoCao);
        Dialog propose = dialog();
        assertEquals("English to Tiếng Việt", text(propose, R.id.txtTranslateto));
        assertEquals("Apple", text(propose, R.id.txtTen));
        assertEquals(tool.GetNgonNgu().Mess1, text(propose, R.id.txtTenNTV));
        EditText field = propose.findViewById(R.id.editTextTen);
        Button save = propose.findViewById(R.id.bntSave);

        // Text of spaces only is refused: the dialog stays open, no mail is started and nothing is
        // saved.
        field.setText("   ");
        click(save);
        assertTrue(propose.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(tool.GetNghiaTuVung("apple", "vi"));

        field.setText("táo tây");
        click(save);
        assertFalse(propose.isShowing());
        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("English to Tiếng Việt", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The mail body is the English word, the proposal, a blank line and the lower-case word
        // key.
        assertEquals("Apple : táo tây\n\nCode:apple", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("táo tây", tool.GetNghiaTuVung("apple", "vi"));

        // Stepping away and back redraws the card, which now shows the saved proposal instead of
        // the built-in meaning.
        click(cards, R.id.imageButtonNext);
        click(cards, R.id.imageButtonBack);
        assertEquals("táo tây", text(cards, R.id.textViewNghia));
    }
}
