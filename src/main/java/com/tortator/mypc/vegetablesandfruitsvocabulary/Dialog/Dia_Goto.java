/*
 * Shows a jump-to dialog at 90% of screen width and 80% of height, listing rows that aGoto builds
 * from the note list. Tapping row n reports n times 20 to the callback set with setDialogResult,
 * giving the caller a starting index in steps of 20. button18 instead opens the pImage screen for
 * the current topic. showDialog stores the dialog, activity and topic code in fields that the
 * listeners and topAnhs read later, and each call overwrites them.
 */
package com.tortator.mypc.vegetablesandfruitsvocabulary.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.tortator.mypc.vegetablesandfruitsvocabulary.Adapter.aGoto;
import com.tortator.mypc.vegetablesandfruitsvocabulary.R;
import com.tortator.mypc.vegetablesandfruitsvocabulary.pImage;

import java.util.List;
import java.util.Objects;

public class Dia_Goto {
    public interface OnMyDialogResult {
        void finish(Integer result);
    }

    private Dialog dialog;
    private String CodeChude;
    private Activity mActivity;

    private OnMyDialogResult mDialogResult;

    private static int getScreenHight(Activity activity) {
        Point size = new Point();
        WindowManager w = activity.getWindowManager();
        w.getDefaultDisplay().getSize(size);
        return size.y;
    }

    private static int getScreenWidth(Activity activity) {
        Point size = new Point();
        WindowManager w = activity.getWindowManager();
        w.getDefaultDisplay().getSize(size);
        return size.x;
    }

    public void setDialogResult(OnMyDialogResult dialogResult) {
        mDialogResult = dialogResult;
    }

    public void showDialog(Activity activity, Context context, List<Integer> note, String CodeChuDe) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.p_goto);
        mActivity = activity;
        CodeChude = CodeChuDe;

        // For example, a 1080 by 1920 pixel display gives a window of 972 by 1536; if getWindow is
        // null, requireNonNull below throws NullPointerException.
        if (dialog.getWindow() != null) dialog.getWindow()
                .setLayout((int) (getScreenWidth(activity) * 0.9), (int) (getScreenHight(activity) * .80));
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ListView lvGoto = dialog.findViewById(R.id.listViewNgonNgu);
        aGoto adapter = new aGoto(context, R.layout.dong_goto, note);
        lvGoto.setAdapter(adapter);
        lvGoto.setClickable(true);

        lvGoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Each list row stands for a block of 20 items.
                if (mDialogResult != null)
                    mDialogResult.finish(position * 20);
                // Dismisses whether or not a callback is set; e.g. the fourth row, position 3,
                // reports 60.
                dialog.dismiss();
            }
        });

        Button button18 = dialog.findViewById(R.id.button18);
        button18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topAnhs();
            }
        });
        dialog.setCancelable(true);

        dialog.show();
    }

    /**
     * Passes the stored topic code under the Chu_De extra to pImage; any failure to start it is
     * swallowed. It relies on showDialog having set mActivity and CodeChude.
     */
    private void topAnhs() {
        try {
            Intent intent = new Intent(mActivity, pImage.class);
            intent.putExtra("Chu_De", CodeChude);
            mActivity.startActivity(intent);
        } catch (Exception ignored) {
        }
    }
}
