/*
 * Runs a picture quiz over the word list held in the Globals application object: for each question
 * it plays the correct word's audio and shows four option pictures on buttons A to D. Each option
 * tap plays that option's audio, shows its TE text and translated meaning, and flips the button
 * between a right-or-wrong marker and its picture. Only a tap on the correct option enables Next.
 * Next scores the question by whether the first tap was right, then loads the next question or
 * ends the round with a result dialog. cGame supplies questions by index, and the counters and
 * flags below carry state between the click handlers.
 */
package com.tortator.mypc.vegetablesandfruitsvocabulary;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tortator.mypc.vegetablesandfruitsvocabulary.Class.cGame;
import com.tortator.mypc.vegetablesandfruitsvocabulary.Class.cSetting;
import com.tortator.mypc.vegetablesandfruitsvocabulary.Class.cTuVung;
import com.tortator.mypc.vegetablesandfruitsvocabulary.Class.myTool;
import com.tortator.mypc.vegetablesandfruitsvocabulary.Dialog.Dia_KetQua;
import com.tortator.mypc.vegetablesandfruitsvocabulary.Dialog.Dia_TuVung;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.lang.reflect.Field;
import java.util.List;

public class pGame2 extends AppCompatActivity {

    /**
     * Shows progress as "current/total", written by ShowTuVung.
     */
    private TextView textViewSoCauConLai;

    /**
     * Disabled at the start of each question and re-enabled only inside the correct-option
     * branches of the A to D handlers.
     */
    private Button imagebuttonNext;

    /**
     * The full word list taken from globals.NhomTu; a new cGame is built from this same list on
     * New Game.
     */
    private List<cTuVung> TuVungs;

    /**
     * Correct answer of the current question; option taps compare their CO against this word's CO.
     */
    private cTuVung TuVung;
    /**
     * The current question's options, where indexes 0 to 3 map to buttons A to D. ShowTuVung
     * overwrites each entry's Nghia with the translated meaning.
     */
    private List<cTuVung> ListKetQua;
    /**
     * Question source indexed from 0 to Size-1; replaced with a fresh instance on New Game.
     */
    private cGame Game;
    /**
     * Its isPlayUs flag picks US or UK audio codes wherever a sound is played.
     */
    private cSetting Setting;

    private Button bntA,bntB,bntC,bntD;

    private TextView txtTrue,txtFalse;

    /**
     * The application object cast to Globals; it supplies the word group, language code, ad
     * settings and the dialogs' shared data.
     */
    private Globals globals;

    /**
     * Zero-based index of the question on screen, which also equals the number of questions
     * already passed with Next.
     */
    private int dem;

    /**
     * True from the start of a question until the first option tap, so only that first tap can set
     * isKetQuaDung.
     */
    private boolean isFirstClick = false;
    /**
     * True only when the first option tap of the current question hit the correct word; Next reads
     * it to choose which counter to raise.
     */
    private boolean isKetQuaDung = false;
    private int dungs = 0;
    private int sais = 0;

    /**
     * One flag per option button: true means its next tap shows the marker, and false means its
     * next tap restores the picture. ShowTuVung resets all four to true.
     */
    private boolean toggleA;
    private boolean toggleB;
    private boolean toggleC;
    private boolean toggleD;

    private myTool tantool ;
    /**
     * Resolves an audio resource id by looking up a field named Code in R.raw through reflection.
     * Any failure, such as an unknown name, leaves the result at 0 instead of throwing.
     */
    private int Getidmp3(String Code){
        int id = 0;
        Field field;
        try {
            field = R.raw.class.getField(Code);
            try {
                id = field.getInt(null);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        catch (Exception e){

        }
        return id;
    }

    /**
     * Loads question i. It leaves the screen unchanged if cGame returns no correct word or an
     * empty option list. Otherwise it expects at least four options, because it reads indexes 0 to
     * 3 directly.
     */
    private void ShowTuVung(int i){
        TuVung = Game.GetTuVungDung(i);
        if(TuVung==null)
            return;
        ListKetQua = Game.GetListKetQua(i);
        if(ListKetQua.size() == 0)
            return;

        // Replaces each option's Nghia with the meaning in the selected language, so the text
        // shown on tap is already translated.
        ListKetQua.get(0).Nghia = GetNghia(ListKetQua.get(0));
        ListKetQua.get(1).Nghia = GetNghia(ListKetQua.get(1));
        ListKetQua.get(2).Nghia = GetNghia(ListKetQua.get(2));
        ListKetQua.get(3).Nghia = GetNghia(ListKetQua.get(3));

        // The shown number is one-based: with i = 0 and Size = 10 the label reads "1/10".
        textViewSoCauConLai.setText((i+1)+"/"+Game.Size );
        // Next stays locked until the correct option is tapped; the enabled branches set its other
        // background.
        imagebuttonNext.setEnabled(false);
        imagebuttonNext.setBackgroundResource(R.drawable.taec73e4150df3fb955b8d43983304dc2620);
        // A new question starts with every button showing its picture and no tap counted yet.
        toggleA = true;
        toggleB = true;
        toggleC = true;
        toggleD = true;
        isKetQuaDung= false;
        isFirstClick = true;
        if(Setting.isPlayUs)
            tantool.PlaySound(Getidmp3(TuVung.GetCodeUs()));
        else
            tantool.PlaySound(Getidmp3(TuVung.GetCodeUk()));
        // Drawn last, so all four buttons lose any leftover marker or text from the previous
        // question.
        ShowAnh(ListKetQua);
    }
    /**
     * Resolves a drawable id from the image code through reflection on R.drawable, and returns -1
     * when no such field exists or it cannot be read.
     */
    private int GetIdAnh(String code){
        try {
            Field field = R.drawable.class.getField(code);
            return field.getInt(null);
        }
        catch (NoSuchFieldException | IllegalAccessException e){
            return -1;
        }
    }
    /**
     * Sets each button's background to its option's picture, using loadhinhbiloi when GetIdAnh
     * returns -1, and clears the button text.
     */
    private void ShowAnh(List<cTuVung> ListTuVung)
    {
        int id = GetIdAnh(ListTuVung.get(0).GetCodeImage());
        if(id== -1){
            bntA.setBackgroundResource(R.drawable.loadhinhbiloi);
        }
        else {
            bntA.setBackgroundResource(id);
        }
        bntA.setText("");

        id = GetIdAnh(ListTuVung.get(1).GetCodeImage());
        if(id== -1){
            bntB.setBackgroundResource(R.drawable.loadhinhbiloi);
        }
        else {
            bntB.setBackgroundResource(id);
        }
        bntB.setText("");

        id = GetIdAnh(ListTuVung.get(2).GetCodeImage());
        if(id== -1){
            bntC.setBackgroundResource(R.drawable.loadhinhbiloi);
        }
        else {
            bntC.setBackgroundResource(id);
        }
        bntC.setText("");

        id = GetIdAnh(ListTuVung.get(3).GetCodeImage());
        if(id== -1){
            bntD.setBackgroundResource(R.drawable.loadhinhbiloi);
        }
        else {
            bntD.setBackgroundResource(id);
        }
        bntD.setText("");
    }
    /**
     * Opens the word detail dialog for the current question's correct word; a null word does
     * nothing, and exceptions from the dialog are ignored.
     */
    private void ShowInfo(cTuVung TuVung){
        if(TuVung==null)
            return;
        try {
            new Dia_TuVung().showDialog(this, this.TuVung, globals);
        }
        catch(Exception e)
        {

        }
    }
    /**
     * Looks up the meaning for the word's CO in the language from globals.CodeNgonNgu, and keeps
     * the word's own Nghia when the lookup returns null.
     */
    private String GetNghia(cTuVung tuVung)
    {

        String re=tantool.GetNghiaTuVung(tuVung.CO,globals.CodeNgonNgu);
        if(re==null)
            re=tuVung.Nghia;
        return re;
    }
    /**
     * Either removes the native-ad template view from the footer layout, or requests a native ad
     * and binds it to that template when it arrives.
     */
    private void show_native(){

        if(globals.is_remove_ads==true){
            // xoá bỏ quảng cáo
            try {
                // If the footer or template cannot be found, the removal is skipped silently.
                RelativeLayout fLayout = findViewById(R.id.footer);
                View myTemplate =  findViewById(R.id.my_template);
                fLayout.removeView(myTemplate);
            }
            catch(Exception ex){}

        }
        else {
            // The ad unit id comes from globals; the listener below runs only when an ad has
            // loaded.
            AdLoader.Builder builder = new AdLoader.Builder(this,globals.get_code_native());
            builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                    // A transparent main background lets the ad template blend with the screen
                    // behind it.
                    ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
                    NativeTemplateStyle styles = new NativeTemplateStyle.Builder()
                            .withMainBackgroundColor(colorDrawable)
                            .build();

                    TemplateView template = findViewById(R.id.my_template);
                    template.setStyles(styles);
                    template.setNativeAd(unifiedNativeAd);

                }
            });

            AdLoader adLoader = builder.build();
            // Starts the asynchronous request; until it completes the template shows whatever the
            // layout gives it.
            adLoader.loadAd(new PublisherAdRequest.Builder().build());
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p_game2);

        tantool = new myTool(getApplicationContext());
        // The application context is expected to be the Globals subclass; the cast fails
        // otherwise.
        globals = (Globals)getApplicationContext();

        // Only an empty Chu_De closes the screen, while a missing extra (null) does not match.
        // finish() schedules the close, and the rest of onCreate still runs.
        String chu_De = getIntent().getStringExtra("Chu_De");
        if("".equals(chu_De)){
            finish();
        }
        // The words come from the shared word group in globals, not from the Chu_De extra.
        TuVungs = globals.NhomTu.GetTuVungs();

        if(TuVungs==null)
            finish();
        dem=0;
        Game = new cGame(TuVungs);
        Setting = new cSetting(getApplicationContext());
        ImageButton btnPlaySound = findViewById(R.id.imageButtonDapAnDung);
        bntA = findViewById(R.id.bntA);
        // Clearing the transformation method turns off the default all-caps transform, so the word
        // and meaning show as stored.
        bntA.setTransformationMethod(null);
        bntB = findViewById(R.id.bntB);
        bntB.setTransformationMethod(null);
        bntC = findViewById(R.id.bntC);
        bntC.setTransformationMethod(null);
        bntD = findViewById(R.id.bntD);
        bntD.setTransformationMethod(null);
        textViewSoCauConLai = findViewById(R.id.textViewSoCauConLai);
        txtTrue = findViewById(R.id.txtTrue);
        txtFalse=findViewById(R.id.txtFalse);
        imagebuttonNext = findViewById(R.id.imageButtonNext);

        // Runs before the listeners are attached, so the first question's audio plays as soon as
        // the screen is built.
        ShowTuVung(0);

        imagebuttonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scoring example: if B is tapped wrong and then A right, B clears isFirstClick,
                // so A never sets isKetQuaDung and this question adds one to sais.
                dem++;
                if(isKetQuaDung){
                    dungs++;
                }
                else{
                    sais++;
                }
                txtTrue.setText(dungs+"");
                txtFalse.setText(sais+"");
                // dem reaching Game.Size means every question has been passed; for Size = 10 this
                // happens on the tenth Next.
                if(dem<Game.Size)
                {
                    ShowTuVung(dem);
                }
                else {
                    //het game, click newgame de choi tiep
                    //nut bam traloi bi disable
                    imagebuttonNext.setEnabled(false);
                    // Ending the round disables Next and all four options, and only New Game
                    // enables the options again.
                    imagebuttonNext.setBackgroundResource(R.drawable.taec73e4150df3fb955b8d43983304dc2620);
                    bntA.setEnabled(false);
                    bntB.setEnabled(false);
                    bntC.setEnabled(false);
                    bntD.setEnabled(false);
                    //neu het cau hoi, hien dialog hien ket qua
                    try {
                        // Shows the correct count out of Game.Size; if the dialog throws, a short
                        // "Error" toast appears instead.
                        new Dia_KetQua().showDialog(pGame2.this, dungs, Game.Size,globals);
                    } catch (Exception e) {
                        Toast.makeText(getBaseContext(), "Error", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // Restarts with a fresh cGame over the same word list and zeroed counters, and re-enables
        // the option buttons that the round end disabled.
        Button bntNewGame = findViewById(R.id.bntNewGame2);
        bntNewGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //active/an nut ketquadung
                imagebuttonNext.setEnabled(false);
                imagebuttonNext.setBackgroundResource(R.drawable.taec73e4150df3fb955b8d43983304dc2620);
                bntA.setEnabled(true);
                bntB.setEnabled(true);
                bntC.setEnabled(true);
                bntD.setEnabled(true);
                //gan lai cho bien dem
                dem=0;
                dungs=0;
                sais=0;
                txtTrue.setText(dungs+"");
                txtFalse.setText(sais+"");
                //khoi tao lai doi tuong cGame
                Game = new cGame(TuVungs);
                ShowTuVung(0);
            }
        });
        // Replays the correct word's audio in the accent chosen by Setting.
        btnPlaySound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int idMp3;
                if(Setting.isPlayUs)
                    idMp3 = Getidmp3(TuVung.GetCodeUs());
                else
                    idMp3 = Getidmp3(TuVung.GetCodeUk());

                tantool.PlaySound(idMp3);
            }
        });
        // Option A handler. The same pattern repeats for B to D with their own index and toggle:
        // play the option's audio, show its text, then flip between marker and picture.
        bntA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cTuVung tuVung;
                try {
                    // A null or too-short options list makes get throw, and the tap is then
                    // ignored.
                    tuVung = ListKetQua.get(0);
                }
                catch (Exception e){
                    return;
                }

                int idMp3;
                if(Setting.isPlayUs)
                    idMp3 = Getidmp3(tuVung.GetCodeUs());
                else
                    idMp3 = Getidmp3(tuVung.GetCodeUk());

                tantool.PlaySound(idMp3);

                // Text is set on every tap; the picture-restoring branch clears it again, so text
                // shows only alongside the marker.
                bntA.setText(tuVung.TE+"\n"+tuVung.Nghia);
                // Options are matched by their CO string, not by object identity.
                if(tuVung.CO.equals(TuVung.CO)){
                    //active nut next
                    imagebuttonNext.setEnabled(true);
                    imagebuttonNext.setBackgroundResource(R.drawable.ta804238c1a8cec8575b81a0f230276bbfe1);
                    if(toggleA) {
                        bntA.setBackgroundResource(R.drawable.iconanhmauxanh);
                        toggleA=false;
                    }
                    else {
                        toggleA=true;
                        Field field = null;
                        try {
                            field = R.drawable.class.getField(tuVung.GetCodeImage());
                            int id = field.getInt(null);
                            bntA.setBackgroundResource(id);
                            bntA.setText("");
                        } catch (Exception e) {
                            bntA.setBackgroundResource(R.drawable.loadhinhbiloi);
                            bntA.setText("");
                        }
                    }
                    // Counts as a correct answer only if no other option was tapped earlier in
                    // this question.
                    if(isFirstClick){
                        isKetQuaDung=true;
                        isFirstClick=false;
                    }
                }
                else{
                    // A wrong first tap locks the question as wrong, because later correct taps
                    // find isFirstClick already false.
                    if(isFirstClick) {
                        isFirstClick=false;
                    }
                    // Wrong options alternate between the iconmaudo marker and their picture.
                    if(toggleA){
                        bntA.setBackgroundResource(R.drawable.iconmaudo);
                        toggleA=false;
                    }
                    else {
                        toggleA=true;
                        Field field = null;
                        try {
                            field = R.drawable.class.getField(tuVung.GetCodeImage());
                            int id = field.getInt(null);
                            bntA.setBackgroundResource(id);
                            bntA.setText("");
                        } catch (Exception e) {
                            bntA.setBackgroundResource(R.drawable.loadhinhbiloi);
                            bntA.setText("");
                        }

                    }
                }
            }
        });
        bntB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cTuVung tuVung;
                try {
                    tuVung = ListKetQua.get(1);
                }
                catch (Exception e){
                    return;
                }

                int idMp3;
                if(Setting.isPlayUs)
                    idMp3 = Getidmp3(tuVung.GetCodeUs());
                else
                    idMp3 = Getidmp3(tuVung.GetCodeUk());

                tantool.PlaySound(idMp3);

                bntB.setText(tuVung.TE+"\n"+tuVung.Nghia);
                // Same check as A; here the toggle runs before Next is enabled, which has the same
                // effect.
                if(tuVung.CO.equals(TuVung.CO)){
                    if(toggleB) {
                        toggleB=false;
                        bntB.setBackgroundResource(R.drawable.iconanhmauxanh);
                    }
                    else {
                        toggleB=true;
                        Field field = null;
                        try {
                            field = R.drawable.class.getField(tuVung.GetCodeImage());
                            int id = field.getInt(null);
                            bntB.setBackgroundResource(id);
                            bntB.setText("");
                        } catch (Exception e) {
                            bntB.setBackgroundResource(R.drawable.loadhinhbiloi);
                            bntB.setText("");
                        }

                    }
                    //active nut next
                    imagebuttonNext.setEnabled(true);
                    imagebuttonNext.setBackgroundResource(R.drawable.ta804238c1a8cec8575b81a0f230276bbfe1);
                    if(isFirstClick){
                        isKetQuaDung=true;
                        isFirstClick=false;
                    }

                }
                else{
                    // A wrong first tap on B marks the question as missed.
                    if(isFirstClick) {
                        isFirstClick=false;
                    }
                    if(toggleB){
                        toggleB=false;
                        bntB.setBackgroundResource(R.drawable.iconmaudo);
                    }
                    else {
                        toggleB=true;
                        Field field = null;
                        try {
                            field = R.drawable.class.getField(tuVung.GetCodeImage());
                            int id = field.getInt(null);
                            bntB.setBackgroundResource(id);
                            bntB.setText("");
                        } catch (Exception e) {
                            bntB.setBackgroundResource(R.drawable.loadhinhbiloi);
                            bntB.setText("");
                        }

                    }
                }
            }
        });
        bntC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cTuVung tuVung;
                try {
                    tuVung = ListKetQua.get(2);
                }
                catch (Exception e){
                    return;
                }

                int idMp3;
                if(Setting.isPlayUs)
                    idMp3 = Getidmp3(tuVung.GetCodeUs());
                else
                    idMp3 = Getidmp3(tuVung.GetCodeUk());

                tantool.PlaySound(idMp3);

                bntC.setText(tuVung.TE+"\n"+tuVung.Nghia);
                // Option C follows the same correct and wrong branches as A and B.
                if(tuVung.CO.equals(TuVung.CO)){
                    if(toggleC) {
                        toggleC=false;
                        bntC.setBackgroundResource(R.drawable.iconanhmauxanh);

                    }
                    else {
                        toggleC=true;
                        Field field = null;
                        try {
                            field = R.drawable.class.getField(tuVung.GetCodeImage());
                            int id = field.getInt(null);
                            bntC.setBackgroundResource(id);
                            bntC.setText("");
                        } catch (Exception e) {
                            bntC.setBackgroundResource(R.drawable.loadhinhbiloi);
                            bntC.setText("");
                        }

                    }
                    //active nut next
                    imagebuttonNext.setEnabled(true);
                    imagebuttonNext.setBackgroundResource(R.drawable.ta804238c1a8cec8575b81a0f230276bbfe1);
                    if(isFirstClick){
                        isKetQuaDung=true;
                        isFirstClick=false;
                    }

                }
                else{
                    // A wrong first tap on C marks the question as missed.
                    if(isFirstClick) {
                        isFirstClick=false;
                    }
                    if(toggleC){
                        toggleC=false;
                        bntC.setBackgroundResource(R.drawable.iconmaudo);
                    }
                    else {
                        toggleC=true;
                        Field field = null;
                        try {
                            field = R.drawable.class.getField(tuVung.GetCodeImage());
                            int id = field.getInt(null);
                            bntC.setBackgroundResource(id);
                            bntC.setText("");
                        } catch (Exception e) {
                            bntC.setBackgroundResource(R.drawable.loadhinhbiloi);
                            bntC.setText("");
                        }

                    }
                }
            }
        });
        bntD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cTuVung tuVung;
                try {
                    tuVung = ListKetQua.get(3);
                }
                catch (Exception e){
                    return;
                }

                int idMp3;
                if(Setting.isPlayUs)
                    idMp3 = Getidmp3(tuVung.GetCodeUs());
                else
                    idMp3 = Getidmp3(tuVung.GetCodeUk());

                tantool.PlaySound(idMp3);
                // Unlike A to C, D's display and scoring run inside a try whose exceptions are
                // ignored, so a failure here leaves the state as it was when the exception
                // occurred.
                try {

                bntD.setText(tuVung.TE + "\n" + tuVung.Nghia);
                if (tuVung.CO.equals(TuVung.CO)) {
                    if (toggleD) {
                        toggleD = false;
                        bntD.setBackgroundResource(R.drawable.iconanhmauxanh);
                    } else {
                        toggleD = true;
                        try {
                            Field field = R.drawable.class.getField(tuVung.GetCodeImage());
                            int id = field.getInt(null);
                            bntD.setBackgroundResource(id);
                            bntD.setText("");
                        } catch (Exception e) {
                            bntD.setBackgroundResource(R.drawable.loadhinhbiloi);
                            bntD.setText("");
                        }

                    }
                    //active nut next
                    imagebuttonNext.setEnabled(true);
                    imagebuttonNext.setBackgroundResource(R.drawable.ta804238c1a8cec8575b81a0f230276bbfe1);
                    if (isFirstClick) {
                        isKetQuaDung = true;
                        isFirstClick = false;
                    }

                } else {
                    // A wrong first tap on D marks the question as missed.
                    if (isFirstClick) {
                        isFirstClick = false;
                    }
                    if (toggleD) {
                        toggleD = false;
                        bntD.setBackgroundResource(R.drawable.iconmaudo);
                    } else {
                        toggleD = true;
                        Field field = null;
                        try {
                            field = R.drawable.class.getField(tuVung.GetCodeImage());
                            int id = field.getInt(null);
                            bntD.setBackgroundResource(id);
                            bntD.setText("");
                        } catch (Exception e) {
                            bntD.setBackgroundResource(R.drawable.loadhinhbiloi);
                            bntD.setText("");
                        }

                    }
                }
            }
                catch(Exception e){

                }
            }
        });
        // Opens the detail dialog for the current correct word, not for the last tapped option.
        ImageButton btnChitiet = findViewById(R.id.bntChiTiet);
        btnChitiet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowInfo(TuVung);
            }
        });
        // Closes this screen; a round in progress is not saved here.
        Button bntHome = findViewById(R.id.bntBackHome);
        bntHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Ad setup happens after all listeners exist, so a slow ad request does not delay the quiz
        // controls.
        show_native();

        // The bnt_thuong button hands off to globals.show_thuong with this activity as the host.
        ImageButton bnt_thuong= findViewById(R.id.bnt_thuong);
        bnt_thuong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                globals.show_thuong(pGame2.this);
            }
        });
    }
}
