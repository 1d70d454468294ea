/*
 * Covers the topics screen pChuDe and what it leads to. Topic names and meanings come from the
 * Firebase database under the chosen language code, and one test follows the path from the
 * launcher through the language choice to the word cards. Other tests cover the settings dialog,
 * the share and rate intents, the exit dialog, ad removal through a purchase recorded with the
 * billing library, and the more-apps list. Each test sets its state first, through
 * tool.WriteNgonNgu, meanings or Purchases.record, and then starts the screens under test.
 */
package com.tortator.mypc.vegetablesandfruitsvocabulary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.view.View;
import android.widget.GridView;

import com.anjlab.android.iab.v3.Purchases;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.firebase.database.FirebaseDatabase;
import com.tortator.mypc.vegetablesandfruitsvocabulary.Class.cSetting;
import com.tortator.mypc.vegetablesandfruitsvocabulary.Class.cTuVung;
import com.tortator.mypc.vegetablesandfruitsvocabulary.QuangCao.QuangCao;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TopicTest extends AppTest {

    @Test
    public void topicsShowTheirNamesGetMeaningsFromTheDatabaseAndOpenTheirWords() {
        tool.WriteNgonNgu("vi");
        // Writes two meanings under language vi and topic key fruits0vocabulary at the app's
        // database URL; topic 0 then reports them in that order.
        FirebaseDatabase.getInstance(app.GetUrlFireBase()).getReference().child("vi").child("fruits0vocabulary")
                .setValue(Arrays.asList("quả táo", "quả mơ"));
        pChuDe screen = start(pChuDe.class, null);
        GridView grid = screen.findViewById(R.id.gridview);
        // populateItems lays out the grid's children so each cell's name can be read.
        shadowOf(grid).populateItems();
        assertEquals("Fruits", text(grid.getChildAt(0).findViewById(R.id.txtTenNTV)));
        assertEquals("Vegetables", text(grid.getChildAt(1).findViewById(R.id.txtTenNTV)));
        assertEquals(Arrays.asList("quả táo", "quả mơ"), app.NhomTus.get(0).GetNgias());

        // A later change in the database reaches the topic too.
        meanings("vi", "vegetables0vocabulary", "v");
        // NhomTus index 1 is the vegetables topic, and its second meaning is v1.
        assertEquals("v1", app.NhomTus.get(1).GetNgias().get(1));

        tapItem(grid, 1);
        // The topic key reaches the cards screen as the Chu_De extra.
        assertEquals("vegetables0vocabulary", next(pTuVung.class).getStringExtra("Chu_De"));
    }

    @Test
    public void theServersMeaningsShowInTheLanguageChosenFromTheLauncher() {
        // Nothing in this test writes meanings, so the expected texts are what the database
        // already holds for the language chosen below.
        start(MainActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        pNgonNgu languages = open(pNgonNgu.class);
        tapItem(languages.findViewById(R.id.listViewNgonNgu), 0);
        click(languages, R.id.imageButtonTrangNgonNgu);
        ActivityController<pChuDe> topics = controller(pChuDe.class, next(pChuDe.class));
        tapItem(topics.get().findViewById(R.id.gridview), 0);
        pTuVung cards = open(pTuVung.class);
        assertEquals("Quả táo", text(cards, R.id.textViewNghia));
        click(cards, R.id.imageButtonHinhAnh);
        assertEquals("Quả táo", text(dialog(), R.id.textViewNghia));

        // Cycles the topics screen through pause and resume, as returning to it would, before the
        // next tap.
        topics.pause().resume();
        tapItem(topics.get().findViewById(R.id.gridview), 1);
        assertEquals("Cà rốt", text(open(pTuVung.class), R.id.textViewNghia));

        topics.pause().resume();
        click(topics.get(), R.id.bntChonNgonNgu);
        languages = open(pNgonNgu.class);
        tapItem(languages.findViewById(R.id.listViewNgonNgu), 1);
        click(languages, R.id.imageButtonTrangNgonNgu);
        // A fresh pChuDe is started with the intent the language page sent, now under language
        // item 1.
        tapItem(start(pChuDe.class, next(pChuDe.class)).findViewById(R.id.gridview), 0);
        assertEquals("Pomme", text(open(pTuVung.class), R.id.textViewNghia));
    }

    @Test
    public void settingsChooseUkSoundAndRandomOrderForCardsAndGames() throws Exception {
        meanings("vi", "fruits0vocabulary", "m");
        tool.WriteNgonNgu("vi");
        click(start(pChuDe.class, null), R.id.imgSetting);
        // UK sound and random order are saved, and a new cSetting built from app reads them back.
        click(dialog().findViewById(R.id.radioUk));
        click(dialog().findViewById(R.id.checkBoxRandom));
        cSetting setting = new cSetting(app);
        assertFalse(setting.isPlayUs);
        assertTrue(setting.isPlayRandom);

        pTuVung cards = openTopic(0);
        List<cTuVung> data = tool.GetTuVungs("fruits0vocabulary");
        List<String> shown = new ArrayList<>();
        // Walks every card once; each keeps its own meaning, m plus its index, and plays only the
        // UK sound.
        for (int i = 0; i < data.size(); i++) {
            cTuVung tuVung = word(text(cards, R.id.textViewTenNew));
            shown.add(tuVung.TE);
            // Each word keeps its own meaning and plays its UK sound.
            assertEquals("m" + tuVung.Index, text(cards, R.id.textViewNghia));
            assertTrue(heard(raw(tuVung.GetCodeUk())));
            assertFalse(heard(raw(tuVung.GetCodeUs())));
            click(cards, R.id.imageButtonNext);
        }
        List<String> inOrder = new ArrayList<>();
        for (cTuVung tuVung : data) inOrder.add(tuVung.TE);
        // In random order the shown sequence differs from topic order, yet every word still
        // appears.
        assertNotEquals(inOrder, shown);
        assertTrue(shown.containsAll(inOrder));

        click(cards, R.id.bntDieuHuong);
        click(cards, R.id.left_button);
        pGame1 game = open(pGame1.class);
        click(game, R.id.buttonDapAnA);
        // With UK chosen, game 1 shows the tapped answer's UK transcription between slashes.
        assertEquals("/" + word(text(game, R.id.buttonDapAnA)).UK + "/", text(game, R.id.textViewTen));
    }

    @Test
    public void shareAndRateSendTheAppTextAndTheStorePage() {
        ActivityController<pChuDe> controller = controller(pChuDe.class, null);
        click(controller.get(), R.id.imgbntShare);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Share starts a chooser wrapping a text intent with this message plus the link_app
        // string, and the app name as subject.
        assertEquals("Free Apps to Learn English Faster!\n\n" + app.getString(R.string.link_app),
                share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(app.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));

        controller.pause().resume();
        click(controller.get(), R.id.imgbntRate);
        // Rate opens the store page through a market: URI built from the package name.
        assertEquals("market://details?id=" + app.getPackageName(),
                shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void backOpensTheExitDialog() {
        pChuDe screen = start(pChuDe.class, null);
        screen.onBackPressed();
        Dialog exit = dialog();
        assertTrue(exit.isShowing());

        // In the exit dialog imgClickRate sends a share chooser, with its own wording, while
        // imgClickShare opens the store page.
        click(exit.findViewById(R.id.imgClickRate));
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Free Mobile Apps to Help You Learn English Faster!\n\n" + app.getString(R.string.link_app),
                share.getStringExtra(Intent.EXTRA_TEXT));
        click(exit.findViewById(R.id.imgClickShare));
        assertEquals("market://details?id=" + app.getPackageName(),
                shadowOf(app).getNextStartedActivity().getDataString());
        click(exit.findViewById(R.id.bntMoreApp));
        next(pMoreApp.class);
        // button17 goes to the home screen, button12 pins a shortcut to MainActivity, and
        // buttonCancel closes the dialog.
        click(exit.findViewById(R.id.button17));
        assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        click(exit.findViewById(R.id.button12));
        assertEquals(MainActivity.class.getName(), app.getSystemService(ShortcutManager.class)
                .getPinnedShortcuts().get(0).getIntent().getComponent().getClassName());
        click(exit.findViewById(R.id.buttonCancel));
        assertFalse(exit.isShowing());
    }

    @Test
    public void adRemovalShowsItsNoticesAndBuyingAnswersUnpaid() {
        tool.WriteNgonNgu("vi");
        pChuDe topics = start(pChuDe.class, null);
        assertEquals(View.VISIBLE, topics.findViewById(R.id.imageButtonMuaQuangCao).getVisibility());
        click(topics, R.id.imageButtonMuaQuangCao);
        pMuaQC screen = open(pMuaQC.class);
        assertEquals("Gỡ quảng cáo", text(screen, R.id.bntThongBao1));
        assertEquals("Gỡ bỏ mọi quảng cáo khỏi ứng dụng", text(screen, R.id.bntThongBao2));
        assertEquals("Ủng hộ thêm chủ đề và từ mới", text(screen, R.id.bntThongBao3));
        assertEquals("Học không bị gián đoạn", text(screen, R.id.bntThongBao4));

        // Buy Now leaves the screen open, and neither QuangCao nor the app marks ads as removed.
        click(screen, R.id.bntBuyNow);
        assertFalse(screen.isFinishing());
        assertFalse(new QuangCao(app).is_Buy_InApp);
        assertFalse(app.is_remove_ads);

        // Only a purchase recorded by the billing library hides the buy button.
        Purchases.record(app, app.getString(R.string.code_product_id));
        // A topics screen started after the purchase is recorded hides the button and sets
        // is_remove_ads.
        assertEquals(View.GONE, start(pChuDe.class, null).findViewById(R.id.imageButtonMuaQuangCao).getVisibility());
        assertTrue(app.is_remove_ads);
    }

    @Test
    public void adsDeliverNothingAndLeaveOnceTheirRemovalIsBought() {
        pTuVung cards = openTopic(0);
        TemplateView template = cards.findViewById(R.id.my_template);
        // The native ad template stays empty, and the reward button starts nothing.
        assertEquals(0, template.getChildCount());
        click(cards, R.id.bnt_thuong);
        assertNull(shadowOf(app).getNextStartedActivity());

        Purchases.record(app, app.getString(R.string.code_product_id));
        cards = openTopic(0);
        // After the purchase the cards screen and its picture dialog drop the ad template, while
        // the dialog keeps its footer.
        assertNull(cards.findViewById(R.id.my_template));
        click(cards, R.id.imageButtonHinhAnh);
        assertNull(dialog().findViewById(R.id.my_template));
        assertNotNull(dialog().findViewById(R.id.footer));
    }

    @Test
    public void moreAppsOpenTheirLinks() {
        pMoreApp screen = start(pMoreApp.class, null);
        GridView grid = screen.findViewById(R.id.gridview);
        // Two more-apps entries; tapping one views its UrlApp.
        assertEquals(2, grid.getCount());
        tapItem(grid, 1);
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(tool.GetMoreApps().get(1).UrlApp, view.getDataString());
    }
}
