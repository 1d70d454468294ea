/*
 * Shows a dialog for proposing a translation of one word into the app's current language, then
 * sends the proposal by email. showDialog builds the dialog from the dong_sendmail layout and
 * sizes it to the full screen width and 80% of the screen height. Its labels come from the word
 * and from the cNgonNgu returned by myTool.GetNgonNgu. The save button toggles the soft keyboard,
 * stores the trimmed text locally through WriteNghia, and opens an ACTION_SEND email with the
 * word, the proposed meaning and the word's code, preferring a matching mail app.
 */
package com.tortator.mypc.vegetablesandfruitsvocabulary.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tortator.mypc.vegetablesandfruitsvocabulary.Class.cNgonNgu;
import com.tortator.mypc.vegetablesandfruitsvocabulary.Class.cTuVung;
import com.tortator.mypc.vegetablesandfruitsvocabulary.Class.myTool;
import com.tortator.mypc.vegetablesandfruitsvocabulary.R;

import java.util.List;

public class aSendMail {
    /**
     * getSize on the default display gives the app's usable area in pixels; both helpers use it
     * for the dialog size.
     */
    private static int getScreenHight(Activity activity) {
        Point point = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(point);
        return point.y;
    }
    private static int getScreenWidth(Activity activity) {
        Point point = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(point);
        return point.x;
    }
    public void showDialog(final Activity activity , final cTuVung tuVung ) {
        final Dialog dialog = new Dialog(activity);
        final myTool tantool = new myTool(activity);
        final cNgonNgu ngonNgu = tantool.GetNgonNgu();
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dong_sendmail);
        if (dialog.getWindow() != null){
            // For height, a 1920-pixel-tall display gives (int)(0.8*1920) = 1536 pixels. The
            // transparent drawable replaces the window's default background.
            dialog.getWindow().setLayout(getScreenWidth(activity), (int) (0.8*getScreenHight(activity)));
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        Button bntCancel = dialog.findViewById(R.id.buttonCancel);
        bntCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView txtTen = dialog.findViewById(R.id.txtTen);
        txtTen.setText(tuVung.TE);

        TextView textViewMesg2 = dialog.findViewById(R.id.textViewMesg2);
        textViewMesg2.setText(ngonNgu.Mess2);

        TextView txtTenNTV = dialog.findViewById(R.id.txtTenNTV);
        txtTenNTV.setText(ngonNgu.Mess1);

        TextView txtTranslateto = dialog.findViewById(R.id.txtTranslateto);
        // The source language is fixed as English, e.g. a language named French gives "English to
        // French"; the email subject reuses this text.
        txtTranslateto.setText("English to "+ngonNgu.Name);

        Button bntSave = dialog.findViewById(R.id.bntSave);
        bntSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if(inputMethodManager!=null)
                {
                    // toggleSoftInput with HIDE_IMPLICIT_ONLY runs only while the input method is
                    // active.
                    if(inputMethodManager.isActive())
                    {
                        inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
                    }
                }
                EditText editTextTen = dialog.findViewById(R.id.editTextTen);
                String ten = editTextTen.getText().toString().trim();
                // Empty or whitespace-only input stops here: nothing is saved, no email is sent
                // and the dialog stays open.
                if(ten.equals("")) return;
                try {
                    // A failure to save locally is ignored, so the email is still sent.
                    tantool.WriteNghia(tuVung.CO, ngonNgu.Code , ten);
                } catch (Exception e) {}
                String[] TO = {"support@vocabulary.example"};

                Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, TO);
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "English to "+ngonNgu.Name);
                emailIntent.setType("text/plain");
                // For example, the word Apple with input pomme and code A1 gives "Apple : pomme",
                // a blank line, then "Code:A1".
                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, tuVung.TE+" : "+ten+"\n\nCode:"+tuVung.CO);
                List<ResolveInfo> resInfos = activity.getPackageManager().queryIntentActivities(emailIntent, 0);
                // Prefer the Gmail app when it is installed
                ResolveInfo best = null;
                // Scans every activity that can handle the intent; the last one whose package ends
                // in .gm or whose class name contains gmail wins. With no match the intent stays
                // implicit.
                for (final ResolveInfo info : resInfos)
                    if (info.activityInfo.packageName.endsWith(".gm") ||
                            info.activityInfo.name.toLowerCase().contains("gmail")) best = info;
                if (best != null)
                    emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
                activity.startActivity(emailIntent);
                dialog.dismiss();
            }
        });

        try {
            // show can throw if the activity's window is no longer valid; the exception is ignored
            // and no dialog appears.
            dialog.show();
        } catch (Exception e) {}
    }
}
