/*
 * Builds and posts reminder notifications that open MainActivity when tapped. Constructing the
 * class already posts a default greeting, and Show_Dem_Hoc_TuVung then posts a message based on a
 * word count. Both paths create the notification channel on Android 8.0 and higher before
 * notifying. Both use the same notification id, so each post replaces the one shown before it.
 */
package com.tortator.mypc.vegetablesandfruitsvocabulary.Nofication;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.tortator.mypc.vegetablesandfruitsvocabulary.MainActivity;
import com.tortator.mypc.vegetablesandfruitsvocabulary.R;

public class Nofication {
    private Context mContext;
    /**
     * Must match the id of the channel created below, otherwise notifications posted on Android
     * 8.0 and higher are not shown.
     */
    private String CHANNEL_ID = "some_channel_id";
    /**
     * Shared by every notify call here, so a later notification replaces the earlier one instead
     * of adding a second.
     */
    private static final int notificationId = 1;


    /**
     * Posting happens as a side effect of construction, so callers get a greeting on screen before
     * they call any method.
     */
    public Nofication(Context context){
        mContext = context;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext,CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("Hello")
                .setContentText("We are happy to be able to accompany you.")
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText("We are happy to be able to accompany you."))
                .setAutoCancel(false)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setCategory(NotificationCompat.CATEGORY_REMINDER)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);

        // On devices running Android 8.0 (API level 26) and higher,
        // notification channel is required
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "vegetablesandfruitsvocabulary";
            String description = "channel_description";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;

            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            // Set the notification channel description
            channel.setDescription(description);

            NotificationManager notificationManager = mContext.getSystemService(NotificationManager.class);

            // Create the notification channel
            notificationManager.createNotificationChannel(channel);
        }
        Intent intent = new Intent(mContext, MainActivity.class);
        // NEW_TASK is needed because the context may not be an activity; CLEAR_TOP with SINGLE_TOP
        // reuses a running MainActivity instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT makes both methods share one PendingIntent,
        // which is updated in place each time.
        PendingIntent pendingintent = PendingIntent.getActivity(mContext,0,intent,PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingintent);


        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(mContext);
        notificationManagerCompat.notify(notificationId, builder.build());
    }
    /**
     * Picks the text from the count: 0 gives the same greeting as the constructor, and 5 gives
     * "You have learned 5 new words."; any other value, negatives included, takes the
     * congratulation branch.
     */
    public void Show_Dem_Hoc_TuVung(int so_tu_hoc){
        String title, body;
        if(so_tu_hoc==0){
            title = "Hello";
            body = "We are happy to be able to accompany you.";
        }
        else {
            title = "Congratulation!";
            body = "You have learned "+so_tu_hoc+" new words.";

        }
        // Unlike the constructor, no BigTextStyle is set here, and setAutoCancel(false) keeps the
        // notification after it is tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext,CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(false)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setCategory(NotificationCompat.CATEGORY_REMINDER)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);

        // On devices running Android 8.0 (API level 26) and higher,
        // notification channel is required
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "vegetablesandfruitsvocabulary";
            String description = "channel_description";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;

            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            // Set the notification channel description
            channel.setDescription(description);

            NotificationManager notificationManager = mContext.getSystemService(NotificationManager.class);

            // Create the notification channel
            notificationManager.createNotificationChannel(channel);
        }
        Intent intent = new Intent(mContext, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingintent = PendingIntent.getActivity(mContext,0,intent,PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingintent);


        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(mContext);
        // Because this uses notificationId 1, it replaces the greeting the constructor posted just
        // before when both run together, as they do in the job service.
        notificationManagerCompat.notify(notificationId, builder.build());
    }


}
