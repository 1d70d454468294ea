/*
 * Runs as a scheduled job that reads a saved count of learned words from app-private storage and
 * posts it as a notification. onStartJob hands the work to doBackgroundWork, which runs it on a
 * new thread so the main thread is not blocked, and that thread calls jobFinished itself.
 */
package com.tortator.mypc.vegetablesandfruitsvocabulary.Job;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.tortator.mypc.vegetablesandfruitsvocabulary.Nofication.Nofication;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class Hen_Gio_JobService extends JobService {
    private static final String TAG = "Hen_Gio_Thong_Bao";
    private boolean job_cancelled = false;




    private void doBackgroundWork(final JobParameters params) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "do backgroung");
                int so_tu_hoc = Get_Number_Learn();
                new Nofication(getApplicationContext()).Show_Dem_Hoc_TuVung(so_tu_hoc);
                // Called from the worker thread once the notification is posted; false means the
                // job is not rescheduled.
                jobFinished(params,false);
            }
        }).start();
    }

    public int Get_Number_Learn(){
        String noiDung="";
        int num_word=0;
        // A missing file raises FileNotFoundException, which is an IOException, so the count falls
        // back to 0.
        try (FileInputStream fis=getApplicationContext().openFileInput("dem_tu_vung_da_hoc.txt");
             InputStreamReader isr=new InputStreamReader(fis)) {
            char []indauVao=new char[1024];
            int soky=0;
            // Only the last chunk read is kept
            while ((soky=isr.read(indauVao))>0){
                // For a 1500-character file, the second read returns 476 characters, and only
                // those are parsed.
                noiDung=String.copyValueOf(indauVao, 0, soky);
                indauVao=new char[1024];
            }
            num_word=Integer.parseInt(noiDung);
        }catch (IOException e){
            return num_word;
        }
        return num_word;
    }



    @Override
    public boolean onStartJob(JobParameters params) {
        Log.d(TAG, "job started");
        doBackgroundWork(params);
        // True tells the system that work is still running on the thread until jobFinished is
        // called.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        job_cancelled=true;
        Log.d(TAG, "Job cancell before completion");
        // True asks the system to reschedule the job.
        return true;
    }
}
