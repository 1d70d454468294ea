/*
 * Builds a near full-screen dialog for one word. It fills in the picture, the word, both
 * phonetics, the meaning and the detail, then shows it. When ads are not removed, it then requests
 * a native ad that fills the footer template later. The ad callback finds the template through the
 * dialog field.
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

import com.tortator.mypc.vegetablesandfruitsvocabulary.Class.cTuVung;
import com.tortator.mypc.vegetablesandfruitsvocabulary.Globals;
import com.tortator.mypc.vegetablesandfruitsvocabulary.R;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.squareup.picasso.Picasso;

/**
 * Word dialog: picture, word, US and UK phonetics, meaning and detail, with a native ad footer.
 */
public class Dia_TuVung {
    /**
     * Kept as a field so the Cancel listener and the ad callback, which run after showDialog
     * returns, can reach the dialog. Each call replaces it.
     */
    private Dialog dialog;

    public void showDialog(Activity activity, cTuVung tuVung, final Globals globals) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.view_tuvung);

        // Sizes use the whole display's pixels: full width and 80% of the height, e.g. a
        // 1920-pixel-high screen gives 1920 * 80 / 100 = 1536.
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        int height = Resources.getSystem().getDisplayMetrics().heightPixels * 80 / 100;
        // The window can be null, so the size and background are set only when it exists.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(width, height);
            // Transparent window background, so only the layout's own shapes show.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        ImageView imageHinhAnh = dialog.findViewById(R.id.imageViewHinhAnh);
        try {
            // Looks up the drawable whose field name is the word's code. If there is no such
            // field, the exception leads to the fallback picture below.
            int id = R.drawable.class.getField(tuVung.GetCodeImage()).getInt(null);
            Picasso.with(activity).load(id).into(imageHinhAnh);
        } catch (Exception e) {
            Picasso.with(activity).load(R.drawable.loadhinhbiloi).into(imageHinhAnh);
        }
        ((TextView) dialog.findViewById(R.id.textViewTen)).setText(tuVung.TE);
        ((TextView) dialog.findViewById(R.id.textViewPhienAmUs)).setText("/" + tuVung.US + "/");
        ((TextView) dialog.findViewById(R.id.textViewPhienAmUk)).setText("/" + tuVung.UK + "/");
        ((TextView) dialog.findViewById(R.id.textViewNghia)).setText(tuVung.Nghia);
        ((TextView) dialog.findViewById(R.id.txtChiTiet)).setText(tuVung.CT);

        // Cancel only dismisses; the dialog holds no state to save.
        Button buttonCancel = dialog.findViewById(R.id.buttonCancel);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(true);
        dialog.show();

        // The footer decision is made after show, so with ads removed the template view is taken
        // out of the footer of the visible dialog.
        if (globals.is_remove_ads) {
            RelativeLayout footer = dialog.findViewById(R.id.footer);
            footer.removeView(dialog.findViewById(R.id.my_template));
        } else {
            // Loading is asynchronous. The listener below runs only when an ad arrives, and with a
            // failed load the empty template stays.
            new AdLoader.Builder(activity, globals.get_code_native())
                    .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                            // Looked up in the dialog field at callback time rather than captured
                            // when the request was made.
                            TemplateView template = dialog.findViewById(R.id.my_template);
                            template.setStyles(new NativeTemplateStyle.Builder()
                                    .withMainBackgroundColor(new ColorDrawable(Color.TRANSPARENT)).build());
                            template.setNativeAd(ad);
                        }
                    })
                    .build()
                    .loadAd(new PublisherAdRequest.Builder().build());
        }
    }
}
