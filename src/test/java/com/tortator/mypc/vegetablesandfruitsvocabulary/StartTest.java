/*
 * Checks the launcher path and the language picker. MainActivity, found through the package's
 * launch intent, finishes at once. It forwards to pNgonNgu before any language code is stored and
 * to pChuDe after WriteNgonNgu stores one, and it schedules the periodic reminder job along the
 * way. The second test checks the language list's tap and the page button.
 */
package com.tortator.mypc.vegetablesandfruitsvocabulary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.tortator.mypc.vegetablesandfruitsvocabulary.Job.Hen_Gio_JobService;

import org.junit.Test;

public class StartTest extends AppTest {

    private void launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        // MainActivity only routes and is already finishing right after start.
        assertTrue(start(MainActivity.class, launcher).isFinishing());
    }

    @Test
    public void launcherSchedulesTheReminderAndAsksForALanguageFirst() {
        launch();
        next(pNgonNgu.class);
        // The first pending job must be the reminder service, and it must be periodic.
        JobInfo job = ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs().get(0);
        assertEquals(Hen_Gio_JobService.class.getName(), job.getService().getClassName());
        assertTrue(job.isPeriodic());

        tool.WriteNgonNgu("fr");
        launch();
        next(pChuDe.class);
    }

    @Test
    public void languageTapStoresItsCodeAndThePageButtonGoesOn() {
        pNgonNgu screen = start(pNgonNgu.class, null);
        ListView list = screen.findViewById(R.id.listViewNgonNgu);
        // Three languages are offered.
        assertEquals(3, list.getCount());

        click(screen, R.id.imageButtonTrangNgonNgu);
        assertEquals("Please Select Your Language!", toast());
        // Without a chosen language, the page button only shows a toast and starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());

        tapItem(list, 1);
        assertEquals("Français", toast());
        // Tapping item 1 stores the code fr and toasts its own name; GetNgonNgu maps the stored
        // code back to the language record.
        assertEquals("fr", tool.GetCodeNgonNgu());
        assertEquals("French", tool.GetNgonNgu().NameEn);
        click(screen, R.id.imageButtonTrangNgonNgu);
        next(pChuDe.class);
    }
}
