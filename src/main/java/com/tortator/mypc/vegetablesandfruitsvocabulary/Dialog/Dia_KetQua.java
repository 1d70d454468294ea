/*
 * Shows a quiz result dialog with a score of ten points per correct answer, the correct and wrong
 * counts, and one to three star images chosen by percentage correct. After showing it, show_native
 * removes the ad template from the footer when globals reports ads removed, or otherwise loads a
 * native ad into it asynchronously. showDialog keeps the dialog, activity and globals in fields
 * because show_native and the ad callback read them after it returns.
 */
package com.tortator.mypc.vegetablesandfruitsvocabulary.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortator.mypc.vegetablesandfruitsvocabulary.Globals;
import com.tortator.mypc.vegetablesandfruitsvocabulary.R;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.squareup.picasso.Picasso;

public class Dia_KetQua {
    private Activity mactivity;
    private Dialog dialog;
    private Globals globals;

    /**
     * True is the number correct and Your_answer the number answered; Your_answer must be nonzero,
     * because it is a divisor below and zero throws ArithmeticException before the dialog is
     * shown.
     */
    public void showDialog(final Activity activity, final int True, final int Your_answer, Globals globals) {
        dialog = new Dialog(activity);
        mactivity = activity;
        this.globals = globals;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.view_baocao);

        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        int height = Resources.getSystem().getDisplayMetrics().heightPixels * 80 / 100;

        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        TextView txt1 = dialog.findViewById(R.id.txtThongBaoDiem);
        txt1.setText("Your score : " + (True * 10) + " Points");

        TextView txt2 = dialog.findViewById(R.id.txtKetQua);
        // The wrong count is derived: 7 correct of 10 answered shows 7 true and 3 false.
        txt2.setText("True : " + True + " , Flase : " + (Your_answer - True));

        ImageView imgSao1 = dialog.findViewById(R.id.imgSao1);
        ImageView imgSao2 = dialog.findViewById(R.id.imgSao2);
        ImageView imgSao3 = dialog.findViewById(R.id.imgSao3);

        // Integer division truncates: 4 of 9 gives 44, one star; 7 of 10 gives 70, two stars; 8 of
        // 10 gives 80, three stars. The three ranges do not overlap and together cover every int,
        // so exactly one branch runs, and stars outside it are not loaded here.
        int percent = True * 100 / Your_answer;
        if (percent < 50) {
            Picasso.with(activity).load(R.drawable.tae0d263e6c76eb7a35b8ad12c3e7f228416).into(imgSao1);
        }
        if (percent > 49 && percent < 80) {
            Picasso.with(activity).load(R.drawable.tae0d263e6c76eb7a35b8ad12c3e7f228416).into(imgSao1);
            Picasso.with(activity).load(R.drawable.tae0d263e6c76eb7a35b8ad12c3e7f228416).into(imgSao2);
        }
        if (percent > 79) {
            Picasso.with(activity).load(R.drawable.tae0d263e6c76eb7a35b8ad12c3e7f228416).into(imgSao1);
            Picasso.with(activity).load(R.drawable.tae0d263e6c76eb7a35b8ad12c3e7f228416).into(imgSao2);
            Picasso.with(activity).load(R.drawable.tae0d263e6c76eb7a35b8ad12c3e7f228416).into(imgSao3);
        }

        Button ButtonCancel = dialog.findViewById(R.id.buttonCancel);
        ButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setCancelable(true);

        // A failed show is swallowed, and show_native still runs against the dialog's views.
        try {
            dialog.show();
        } catch (Exception ignored) {
        }

        show_native();

        dialog.setCancelable(true);
    }

    private void show_native() {
        // Ads removed: drop the template view from the footer; a missing view or footer is ignored
        // by the catch.
        if (globals.is_remove_ads) {
            try {
                RelativeLayout footer = dialog.findViewById(R.id.footer);
                footer.removeView(dialog.findViewById(R.id.my_template));
            } catch (Exception ignored) {
            }
        } else {
            // The ad unit code comes from globals. Loading is asynchronous, so the ad is bound
            // into the template, with a transparent main background, later in the listener once it
            // arrives.
            AdLoader adLoader = new AdLoader.Builder(mactivity, globals.get_code_native())
                    .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                            ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
                            NativeTemplateStyle pub = new NativeTemplateStyle.Builder().withMainBackgroundColor(colorDrawable).build();
                            TemplateView addView = dialog.findViewById(R.id.my_template);
                            addView.setStyles(pub);
                            addView.setNativeAd(ad);
                        }
                    })
                    .build();

            adLoader.loadAd(new PublisherAdRequest.Builder().build());
        }
    }
}
