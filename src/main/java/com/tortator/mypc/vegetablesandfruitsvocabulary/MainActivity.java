/*
 * Launcher screen with no layout of its own. It schedules a repeating job with a fixed id and
 * picks the next screen from the stored language code: the language screen when none is stored,
 * the topic screen otherwise. It then closes itself.
 */
package com.tortator.mypc.vegetablesandfruitsvocabulary;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tortator.mypc.vegetablesandfruitsvocabulary.Class.myTool;
import com.tortator.mypc.vegetablesandfruitsvocabulary.Job.Hen_Gio_JobService;

/**
 * Launcher. Schedules the daily reminder, then opens the language screen when no language is
 * stored, else the topic screen.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * A fixed id means each launch schedules under the same id, replacing the pending job instead
     * of adding another.
     */
    private static final int JOB_ID = 123;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        JobScheduler scheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // 24 * 60 * 60 * 1000 = 86,400,000 ms, one period a day.
        JobInfo info = new JobInfo.Builder(JOB_ID, new ComponentName(this, Hen_Gio_JobService.class))
                .setPeriodic(24 * 60 * 60 * 1000L)
                .build();
        scheduler.schedule(info);

        // GetCodeNgonNgu returns null for both a missing and an empty language file, so either
        // case leads to language selection.
        if (new myTool(this).GetCodeNgonNgu() == null)
            startActivity(new Intent(this, pNgonNgu.class));
        else
            startActivity(new Intent(this, pChuDe.class));
        // Finishing keeps Back on the next screen from returning to this empty launcher.
        finish();
    }
}
