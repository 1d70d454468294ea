/*
 * Shows a full-width exit dialog at 80% of screen height whose buttons share the app, open its
 * store page, open the more-apps screen, close the dialog, send the user to the home screen, or
 * request a pinned launcher shortcut. showDialog stores the activity in mactivity before wiring
 * the buttons, and the private helpers read only that field, so they work only after showDialog
 * has run. The share, store and more-apps actions swallow any exception, so a failure there does
 * nothing visible.
 */
package com.tortator.mypc.vegetablesandfruitsvocabulary.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.RequiresApi;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.tortator.mypc.vegetablesandfruitsvocabulary.MainActivity;
import com.tortator.mypc.vegetablesandfruitsvocabulary.R;
import com.tortator.mypc.vegetablesandfruitsvocabulary.pMoreApp;

import java.util.UUID;

public class Dia_Exit {
    /**
     * Null until showDialog sets it; each showDialog call replaces it.
     */
    private Activity mactivity;

    /**
     * Tries the store app's market URI first and, if no activity handles it, falls back to the
     * store's web page with a plain VIEW intent. FLAG_ACTIVITY_NEW_DOCUMENT needs API 21, hence
     * the annotation. The outer catch also absorbs a failure of the fallback launch.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void rateIntentForUrl() {
        try {
            Uri uri = Uri.parse("market://details?id=" + mactivity.getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                    | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                mactivity.startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                mactivity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + mactivity.getPackageName())));
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Starts the launcher's home screen in a new task, which puts the app in the background; the
     * activity itself is not finished here.
     */
    private void Exit() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mactivity.startActivity(intent);
    }

    /**
     * Each request uses a fresh random UUID as the shortcut id, so no two requests share an id; a
     * null callback is passed, so the launcher's answer is not reported back.
     */
    private void Add_ShortCut() {
        // Only request a pinned shortcut if the launcher supports it.
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(mactivity.getBaseContext())) {
            Intent shortcutInfoIntent = new Intent(mactivity, MainActivity.class);
            shortcutInfoIntent.setAction(Intent.ACTION_MAIN);
            ShortcutInfoCompat pinShortcutInfo =
                    new ShortcutInfoCompat.Builder(mactivity.getBaseContext(), UUID.randomUUID().toString())
                            .setShortLabel("Vocabulary English")
                            .setLongLabel("Vocabulary English")
                            .setIcon(IconCompat.createWithResource(mactivity.getApplicationContext(), R.mipmap.ic_launcher))
                            .setIntent(shortcutInfoIntent)
                            .build();
            ShortcutManagerCompat.requestPinShortcut(mactivity.getBaseContext(), pinShortcutInfo, null);
        }
    }

    public void showDialog(final Activity activity) {
        final Dialog dialog = new Dialog(activity);
        mactivity = activity;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.view_exit);

        // System display metrics describe the whole screen in pixels, independent of this
        // activity's window; e.g. 1080 by 1920 gives a 1080 by 1536 dialog.
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        int height = Resources.getSystem().getDisplayMetrics().heightPixels;

        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(width, (int) (height * 0.80));
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        ImageButton buttonRate = dialog.findViewById(R.id.imgClickRate);
        // This button shares the app: a plain-text SEND through a chooser, with app_name as
        // subject and a promotional line built from tenngonngu followed by link_app as body.
        buttonRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    String title = activity.getResources().getString(R.string.tenngonngu);
                    String shareBodyText = activity.getString(R.string.app_name);
                    String shareBodyPlayStore = activity.getString(R.string.link_app);
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    String des = "Free Mobile Apps to Help You Learn " + title + " Faster!\n\n";
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, shareBodyText);
                    intent.putExtra(Intent.EXTRA_TEXT, des + shareBodyPlayStore);
                    activity.startActivity(Intent.createChooser(intent, "choose one"));
                } catch (Exception ignored) {
                }
            }
        });
        ImageButton buttonChoose = dialog.findViewById(R.id.imgClickShare);
        // This button opens the store listing; the annotation matches the one on rateIntentForUrl,
        // whose API 21 flag it reaches.
        buttonChoose.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {
                rateIntentForUrl();
            }
        });

        ImageButton buttonMoreApp = dialog.findViewById(R.id.bntMoreApp);
        buttonMoreApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(activity, pMoreApp.class);
                    activity.startActivity(intent);
                } catch (Exception ignored) {
                }
            }
        });

        Button ButtonCancel = dialog.findViewById(R.id.buttonCancel);
        ButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Leaves the dialog showing and sends the user home via Exit.
        Button ButtonExit = dialog.findViewById(R.id.button17);
        ButtonExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Exit();
            }
        });
        Button ButtonShortCut = dialog.findViewById(R.id.button12);
        ButtonShortCut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Add_ShortCut();
            }
        });

        // The dialog ends up cancelable by back press or outside tap; the false set earlier is
        // overridden before show.
        dialog.setCancelable(true);

        // Any exception from show is swallowed, so the dialog may simply not appear.
        try {
            dialog.show();
        } catch (Exception e) {
        }
    }
}
