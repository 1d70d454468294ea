/*
 * Shows a topic picker: a grid of word groups from myTool's GetNhomTus, at full screen width and
 * 80% of screen height. Tapping a cell closes the dialog and passes that group's Code to the
 * callback set with setDialogResult. The callback field is read at tap time, so it only has to be
 * set before the tap, not before showDialog. The context argument is used only by the grid
 * adapter; the activity hosts the dialog and supplies sizes and data.
 */
package com.tortator.mypc.vegetablesandfruitsvocabulary.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

import com.tortator.mypc.vegetablesandfruitsvocabulary.Adapter.aChuDe;
import com.tortator.mypc.vegetablesandfruitsvocabulary.Class.cNhomTu;
import com.tortator.mypc.vegetablesandfruitsvocabulary.Class.myTool;
import com.tortator.mypc.vegetablesandfruitsvocabulary.R;

import java.util.List;
import java.util.Objects;

public class Dia_ChuDe {
    public interface OnMyDialogResult_Chude {
        void finish(String Chude);
    }

    private OnMyDialogResult_Chude mDialogResult;

    /**
     * Fills a Point with the display size in pixels and returns its height; getScreenWidth below
     * does the same and returns the width.
     */
    private static int getScreenHight(Activity context) {
        Point size = new Point();
        WindowManager w = context.getWindowManager();
        w.getDefaultDisplay().getSize(size);
        return size.y;
    }

    private static int getScreenWidth(Activity context) {
        Point size = new Point();
        WindowManager w = context.getWindowManager();
        w.getDefaultDisplay().getSize(size);
        return size.x;
    }

    public void setDialogResult(OnMyDialogResult_Chude dialogResult) {
        mDialogResult = dialogResult;
    }

    public void showDialog(Activity activity, Context context) {
        final
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.p_chu_de);
        // For example, a 1080 by 1920 pixel display gives a window of 1080 by 1536.
        if (dialog.getWindow() != null) dialog.getWindow()
                .setLayout(getScreenWidth(activity), (int) (getScreenHight(activity) * .80));
        // A null window would throw NullPointerException here, even though the line above skipped
        // it.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        GridView gridview = dialog.findViewById(R.id.gridview);
        final List<cNhomTu> nhomTus = new myTool(activity).GetNhomTus();
        gridview.setAdapter(new aChuDe(context, nhomTus));

        gridview.setOnItemClickListener(new OnItemClickListener() {
            public void onItemClick(
                    AdapterView<?> parent, View v, int position, long id) {
                // The position indexes the same list handed to the adapter, so the tapped cell and
                // the reported group match; a null entry is ignored and leaves the dialog open.
                final cNhomTu temp = nhomTus.get(position);
                if (temp == null)
                    return;
                if (dialog.isShowing())
                    dialog.dismiss();
                if (mDialogResult != null)
                    mDialogResult.finish(temp.Code);
                dialog.dismiss();
            }
        });

        // The dialog is shown cancelable by back press or outside tap; the earlier false setting
        // is overridden before show.
        dialog.setCancelable(true);

        dialog.show();
    }
}
