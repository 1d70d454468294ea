/*
 * Screen that lists the words a user has marked as noted within one topic. onCreate reads the
 * topic code from the "Chu_De" extra and takes the words from globals.NhomTu. It marks the words
 * whose saved note indices it finds, then asks myTool for the positions to show. With those it
 * builds an aNotes list and wires the buttons. show_native then either removes the ad slot or
 * loads a native ad into it, depending on globals.is_remove_ads.
 */
package com.tortator.mypc.vegetablesandfruitsvocabulary;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.tortator.mypc.vegetablesandfruitsvocabulary.Adapter.aNotes;
import com.tortator.mypc.vegetablesandfruitsvocabulary.Class.cTuVung;
import com.tortator.mypc.vegetablesandfruitsvocabulary.Class.myTool;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.List;

public class pNote extends AppCompatActivity {
    private String codeChuDe;
    private Globals globals;
    /**
     * When ads are removed, my_template is dropped from the footer; otherwise an AdLoader using
     * globals.get_code_native() fills the template once an ad arrives.
     */
    private void show_native(){
        if(globals.is_remove_ads){
            try{RelativeLayout testads = findViewById(R.id.footer);
                testads.removeView(findViewById(R.id.my_template));}catch (Exception ex){}
        }
        else {
            AdLoader.Builder builder = new AdLoader.Builder(this, globals.get_code_native());
            builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                    // A transparent main background lets the ad template take on the screen's own
                    // background.
                    ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
                    NativeTemplateStyle styles = new
                            NativeTemplateStyle.Builder().withMainBackgroundColor(colorDrawable).build();

                    TemplateView template = findViewById(R.id.my_template);
                    template.setStyles(styles);
                    template.setNativeAd(unifiedNativeAd);
                }
            }).build().loadAd(new PublisherAdRequest.Builder().build());

        }
    }
    private void topAnhs() {
        try {
            // Opens pImage for the same topic by passing the current code under the same "Chu_De"
            // key.
            Intent myIntent = new Intent(pNote.this, pImage.class);
            myIntent.putExtra("Chu_De", codeChuDe);
            startActivity(myIntent);
        } catch (Exception ex) {
        }
    }

    private void topChuDe() {
        try {
            Intent myIntent = new Intent(pNote.this, pChuDe.class);
            // thêm các flag
            myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(myIntent);
        } catch (Exception ex) {

        }
    }

    @Override
    public void onBackPressed() {
        // Back just closes this screen and returns to whichever screen opened it.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p_note);
        //region Load gloal
        globals = (Globals) getApplicationContext();
        //endregion

        //region Lấy Code Chủ Đề
        Intent in = getIntent();
        String vChuDeCode = in.getStringExtra("Chu_De");
        // A missing or empty extra falls back to "animals0vocabulary".
        if (vChuDeCode == null) this.codeChuDe = "animals0vocabulary";
        else this.codeChuDe = vChuDeCode;
        if (this.codeChuDe.equals("")) this.codeChuDe = "animals0vocabulary";
        Log.e("Code Chu De", codeChuDe);
        //endregion
        //region Viết dự liệu trong file chỉ mục
        myTool myTool = new myTool(this);
        // The word list is shared through globals.NhomTu, so the note flags set here are seen by
        // other screens using the same list.
        List<cTuVung> TuVungs = globals.NhomTu.GetTuVungs();
        if (TuVungs == null) this.topChuDe();
        List<Integer> Index = myTool.GetIndex(TuVungs);
        List<Integer> Notes = myTool.GetNotes(this.codeChuDe);
        // Each saved note index marks the word at that position; an index outside the list is
        // skipped by the catch.
        if (Notes != null)
            for (int i : Notes) {
                try {
                    TuVungs.get(i).SetNote(true);
                    Log.e(TuVungs.get(i).TE, TuVungs.get(i).Index + "");
                } catch (Exception ex) {
                }
            }
        // Notes now holds the positions to show rather than the saved note indices; a null result
        // closes the screen before anything else is built.
        Notes = myTool.GetAIndexs(this.codeChuDe, Index);
        if (Notes == null) {
            finish();
            return;
        }
        // An empty list also closes the screen.
        if (Notes.size() == 0) finish();
        //endregion

        //region Tạo danh sách từ vựng
        ListView list = findViewById(R.id.listViewNote);
        list.setLongClickable(true);
        try {
            // The adapter gets this activity twice, as activity and context, along with the topic
            // code and globals.CodeNgonNgu; any failure here leaves the list without an adapter.
            aNotes adapter = new aNotes(this,this, 0, TuVungs, Notes, this.codeChuDe, globals.CodeNgonNgu,globals);
            list.setAdapter(adapter);
        }catch (Exception ignored){}
        //endregion
        //region sự kiện click
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int Position, long id) {
            }
        });
        Button bntHome = findViewById(R.id.bntHome);
        bntHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The search button opens the picture screen for this topic.
        Button bntSearch = findViewById(R.id.bntSearch);
        bntSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topAnhs();
            }
        });

        show_native();
        ImageButton bntthuong = findViewById(R.id.bnt_thuong);
        bntthuong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands this activity to globals.show_thuong when the bnt_thuong button is tapped.
                globals.show_thuong(pNote.this);
            }
        });
        //endregion
    }
}
