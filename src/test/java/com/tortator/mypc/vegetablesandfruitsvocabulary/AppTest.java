package com.tortator.mypc.vegetablesandfruitsvocabulary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.tortator.mypc.vegetablesandfruitsvocabulary.Class.cTuVung;
import com.tortator.mypc.vegetablesandfruitsvocabulary.Class.myTool;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Runs the app as a user does: screens started with the intents the app itself sends, taps on
 * their views, and what leaves them (the next intent, dialogs, toasts, sounds, what is stored).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected final Globals app = (Globals) RuntimeEnvironment.getApplication();
    protected final myTool tool = new myTool(app);
    protected final List<DataSource> played = new ArrayList<>();

    @Before
    public void setUp() throws ReflectiveOperationException {
        // The stand-ins keep their state across tests: start each from new databases (the app's from the server's
        // content), signed out.
        Field instances = FirebaseDatabase.class.getDeclaredField("INSTANCES");
        instances.setAccessible(true);
        ((Map<?, ?>) instances.get(null)).clear();
        FirebaseAuth.getInstance().signOut();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo();
        });
    }

    protected static <T extends Activity> ActivityController<T> controller(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup();
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return controller(screen, intent).get();
    }

    /** The next screen the app started, checked to be of that class. */
    protected Intent next(Class<?> screen) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    protected <T extends Activity> T open(Class<T> screen) {
        return start(screen, next(screen));
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A user's tap: the view must be shown and enabled. */
    protected static void click(View view) {
        shadowOf(view).checkedPerformClick();
        idle();
    }

    protected static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    protected static void tapItem(AdapterView<?> list, int position) {
        shadowOf(list).populateItems();
        list.performItemClick(list.getChildAt(position), position, position);
        idle();
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return text(screen.findViewById(id));
    }

    protected static String text(Dialog dialog, int id) {
        return text(dialog.findViewById(id));
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected boolean heard(int rawId) {
        return played.contains(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + rawId));
    }

    protected static int raw(String name) throws ReflectiveOperationException {
        return R.raw.class.getField(name).getInt(null);
    }

    /** Stores meanings "<prefix>0", "<prefix>1", ... for a topic in the chosen language. */
    protected void meanings(String language, String topic, String prefix) {
        List<String> nghias = new ArrayList<>();
        for (int i = 0; i < tool.GetTuVungs(topic).size(); i++) nghias.add(prefix + i);
        FirebaseDatabase.getInstance(app.GetUrlFireBase()).getReference().child(language).child(topic).setValue(nghias);
    }

    /** The word of the open topic with that text. */
    protected cTuVung word(String te) {
        for (cTuVung tuVung : app.NhomTu.GetTuVungs()) if (tuVung.TE.equals(te)) return tuVung;
        throw new AssertionError(te);
    }

    /** Chooses Vietnamese, opens the topic screen and taps the topic at that position. */
    protected pTuVung openTopic(int position) {
        tool.WriteNgonNgu("vi");
        pChuDe chuDe = start(pChuDe.class, null);
        tapItem(chuDe.findViewById(R.id.gridview), position);
        return open(pTuVung.class);
    }
}
