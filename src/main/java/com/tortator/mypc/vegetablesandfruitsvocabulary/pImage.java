/*
 * Shows the words of one topic as an image grid and tells the user about a word when it is tapped.
 * The topic code comes from the Chu_De extra or a default. Goto_ChuDe swaps in another topic
 * picked from the topic dialog by reloading TuVungs, the grid adapter, the button label and the
 * meaning list. A tap resolves the word's meaning, first from tantool's translation for the
 * selected language and otherwise from Nghias by the word's Index, then opens the word dialog and
 * plays its US or UK sound. The footer holds a native ad unless ads were removed, in which case
 * its template view is taken out.
 */
package com.tortator.mypc.vegetablesandfruitsvocabulary;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.tortator.mypc.vegetablesandfruitsvocabulary.Adapter.aImage;
import com.tortator.mypc.vegetablesandfruitsvocabulary.Class.cNhomTu;
import com.tortator.mypc.vegetablesandfruitsvocabulary.Class.cSetting;
import com.tortator.mypc.vegetablesandfruitsvocabulary.Class.cTuVung;
import com.tortator.mypc.vegetablesandfruitsvocabulary.Class.myTool;
import com.tortator.mypc.vegetablesandfruitsvocabulary.Dialog.Dia_ChuDe;
import com.tortator.mypc.vegetablesandfruitsvocabulary.Dialog.Dia_TuVung;
import com.tortator.mypc.vegetablesandfruitsvocabulary.QuangCao.QuangCao;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class pImage extends AppCompatActivity {
    private Button bntButton;
    private GridView gridView;
    /**
     * Topics from tantool, used only to label the topic button.
     */
    private List<cNhomTu> NhomTus;
    private List<cTuVung> TuVungs;
    private myTool tantool;
    private cSetting Setting;
    private Globals globals;
    private String codeChude;
    /**
     * Meanings of the current topic, indexed by each word's Index; the list starts empty and is
     * filled lazily by updateNghia.
     */
    private List<String> Nghias;
    private QuangCao quangCao;

    /**
     * Returns 0 for a null word, otherwise the raw resource id of its US or UK sound key.
     */
    private int GetIdMp3(cTuVung _tv,boolean playUs) {
        if (_tv == null) return 0;
        String key=playUs?_tv.GetCodeUs() : _tv.GetCodeUk();
        return GetIdmp3(key);
    }

    /**
     * Looks up a field on R.raw by name through reflection; 0 stands for a name with no matching
     * resource.
     */
    private int GetIdmp3(String key) {
        try {
            Field idField = R.raw.class.getField(key);
            try {
                return idField.getInt(null);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {

        }
        return 0;
    }

    /**
     * Replaces both codeChude and TuVungs before building the adapter, so the click listener,
     * which reads these fields, indexes the same list the grid now shows.
     */
    private void Goto_ChuDe(String codeChude) {

        this.codeChude = codeChude;
        TuVungs = tantool.GetTuVungs(codeChude);
        aImage aim = new aImage(this, TuVungs);
        gridView.setAdapter(aim);
        Set_Name_Button(codeChude);
        updateNghia(codeChude);

    }


    private void PlaySound(cTuVung tuVung) {
        int id= GetIdMp3(tuVung,Setting.isPlayUs);
        // A zero id means no sound resource matched, so playback is skipped.
        if (id != 0) {
            tantool.PlaySound(id);
        }
    }
    private void Set_Name_Button(String nhomto) {

        // Labels the button with the first topic whose Code matches; when nothing matches, the
        // label stays as it was.
        for (cNhomTu nt : NhomTus) {
            if (nt.Code.equals(nhomto)) {
                bntButton.setText(nt.Name);
                break;
            }
        }
    }

    private void ShowTuVung(cTuVung tv) {

        // Dialog failures are swallowed, so a tap can't crash the grid.
        if (tv != null) {
            try {
                Dia_TuVung dialog=new Dia_TuVung();
                dialog.showDialog(this, tv, globals);
            }catch (Exception ex){}
        }
    }
    private void ViewChuDe(){
        Dia_ChuDe dia_chuDe=new Dia_ChuDe();
        dia_chuDe.showDialog(this, this);
        // The chosen topic code comes back through this callback and reloads the screen.
        dia_chuDe.setDialogResult(new Dia_ChuDe.OnMyDialogResult_Chude() {
            @Override
            public void finish(String result) {
                Goto_ChuDe(result);
            }
        });
    }

    private void show_native() {
        // With ads removed, the template view is detached from the footer; exceptions there, such
        // as a missing view, are ignored.
        if (globals.is_remove_ads){
            try {
                RelativeLayout footer=findViewById(R.id.footer);
                TemplateView t=findViewById(R.id.my_template);
                footer.removeView(t);
            }catch (Exception ex){}

        }else{
            // Builds a loader for the native ad unit code from globals; when the ad loads, it is
            // bound to the template with a transparent background.
            AdLoader adLoader = new AdLoader.Builder(this, globals.get_code_native())
                    .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        // OnUnifiedNativeAdLoadedListener implementation.
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                            ColorDrawable colorDrawable
                                    = new ColorDrawable(Color.TRANSPARENT);
                            NativeTemplateStyle styles = new
                                    NativeTemplateStyle.Builder().withMainBackgroundColor(colorDrawable).build();

                            TemplateView template= findViewById(R.id.my_template);
                            template.setStyles(styles);
                            template.setNativeAd(unifiedNativeAd);
                        }
                    })
                    .build();

            adLoader.loadAd(new PublisherAdRequest.Builder().build());
        }
    }
    /**
     * Back and the home button both just close this screen.
     */
    private void topChuDe(){
        this.finish();
    }
    @Override
    public void onBackPressed() {
        topChuDe();
    }
    /**
     * Looks up the topic in globals.NhomTus rather than in the NhomTus field, stopping at the
     * first matching code; the previous Nghias are kept when that topic has no meanings or no
     * topic matches.
     */
    private void updateNghia(String code){
        for (cNhomTu nhomTu : globals.NhomTus) {
            if (nhomTu.Code.equals(code)){
                if(nhomTu.GetNgias()!=null)
                    Nghias=nhomTu.GetNgias();
                break;
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p_image);
        Intent intent = getIntent();
        codeChude = intent.getStringExtra("Chu_De");

        quangCao=new QuangCao(this);

        // Starts empty, so the first tap on the grid triggers updateNghia.
        Nghias=new ArrayList<>();
        globals = ((Globals) getApplicationContext());
        // A missing extra falls back to the fruits0vocabulary topic code.
        if (codeChude==null) codeChude="fruits0vocabulary";
        tantool=new myTool(this);

        Setting=new cSetting(this);

        bntButton=findViewById(R.id.bnt_pImage_Show);
        bntButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewChuDe();
            }
        });
        NhomTus = tantool.GetNhomTus();
        Set_Name_Button(codeChude);

        TuVungs = tantool.GetTuVungs(codeChude);
        gridView = findViewById(R.id.gridview);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                // Meanings are loaded only while the list is still empty.
                if (Nghias.size()==0) updateNghia(codeChude);
                cTuVung tuVung = TuVungs.get(position);
                if (tuVung != null) {
                    //set nghia
                    String _nghia=tantool.GetNghiaTuVung(tuVung.CO,globals.CodeNgonNgu);
                    if (_nghia==null){
                        // The fallback applies only when Index lies inside the list: with 5
                        // meanings, Index 4 takes the last one, while Index 5 leaves Nghia as it
                        // was.
                        if (Nghias.size()>tuVung.Index) {
                            _nghia = Nghias.get(tuVung.Index);
                            tuVung.Nghia =_nghia;
                        }
                    }else tuVung.Nghia = _nghia;
                    //show tu vung
                    ShowTuVung(tuVung);
                    //play sound
                    PlaySound(tuVung);
                }
            }
        });
        gridView.setAdapter(new aImage(this, TuVungs));

        Button b = findViewById(R.id.bntBackHome);
        b.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                topChuDe();
            }
        });

        show_native();

        final ImageButton bnt_thuong=findViewById(R.id.bnt_thuong);
        bnt_thuong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                globals.show_thuong(pImage.this);
            }
        });
    }


}
