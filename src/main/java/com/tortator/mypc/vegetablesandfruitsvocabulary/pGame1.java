/*
 * Runs a four-choice vocabulary quiz in which each question shows a word's picture and its Nghia
 * text, and the player taps whichever of four buttons carries the matching TE text. onCreate takes
 * the word list from the shared Globals application object, builds a cGame from it and calls
 * ShowTuVung for question index dem. The four answer handlers play the tapped item's
 * pronunciation, compare its CO with the current word's CO and colour the button. The fields
 * isFirstClick and isKetQuaDung carry per-question state from ShowTuVung through the answer
 * handlers to the Next button, which scores the question and moves on. After the last question a
 * Dia_KetQua dialog shows the score, and a native ad fills the footer unless ads are removed.
 */
package com.tortator.mypc.vegetablesandfruitsvocabulary;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class pGame1 extends AppCompatActivity {

    /**
     * Application object cast in onCreate; it supplies the word group, the language code, the ad
     * settings and the show_thuong action.
     */
    private Globals globals;
    /**
     * The four options for the current question, in button order: index 0 is A through index 3 is
     * D. Handlers read it by fixed index, so while it is null a tap throws inside get and is
     * ignored.
     */
    private List<cTuVung> ListKetQua;
    /**
     * Kept after onCreate so New game can rebuild cGame from the same words.
     */
    private List<cTuVung> TuVungs;
    /**
     * The correct word of the question on screen. Its CO is the key each tap is compared against,
     * and the wrong-answer timers restore its picture and Nghia.
     */
    private cTuVung TuVung;

    private Button buttonDapAnA;
    private Button buttonDapAnB;
    private Button buttonDapAnC;
    private Button buttonDapAnD;
    private ImageButton imageButtonHinhAnh;

    private TextView textViewNghia;
    private TextView txtTrue;
    private TextView txtFalse;
    private TextView textViewSoCauConLai;
    private TextView txtDich;
    private Button imageButtonNext;

    /**
     * dungs and sais count first-try correct and not-first-try-correct questions; dem is the
     * 0-based index of the question on screen.
     */
    private int dungs=0;
    private int sais=0;
    private int dem=0;
    private cGame Game;
    private cSetting Setting;
    /**
     * Set only when the first tap of a question hits the right option; Next reads it to choose
     * dungs or sais.
     */
    private boolean isKetQuaDung=false;

    /**
     * True from ShowTuVung until the first answer tap of that question, so only that tap can set
     * isKetQuaDung.
     */
    private boolean isFirstClick;

    private myTool tantool;

    /**
     * Asks tantool for the text of the word's CO in the language globals.CodeNgonNgu; a null
     * result falls back to the item's own Nghia.
     */
    private String GetNghia(cTuVung TU){
        String value = tantool.GetNghiaTuVung(TU.CO,globals.CodeNgonNgu);
        if(value!=null){
            return value;
        }else {
            return TU.Nghia;
        }
    }

    /**
     * Reflects on R.raw for a field named code and returns its int value as the sound id. A
     * missing field or failed access returns 0, which callers pass to PlaySound unchanged.
     */
    private int Getidmp3(String code){
        try{
            Field field = R.raw.class.getField(code);
            try{
                return field.getInt(null);
            }catch (IllegalAccessException e){
                e.printStackTrace();
                return 0;
            }
        }catch (Exception ex){
            return 0;
        }
    }

    /**
     * TU is only null-checked; the dialog is built for the field TuVung, which is what the one
     * caller passes as TU. Any exception while showing it is swallowed.
     */
    private void ShowInfo(cTuVung TU){
        if(TU!=null){
            try {
                Dia_TuVung alt = new Dia_TuVung();
                alt.showDialog(this, TuVung, globals);
            }catch (Exception ex){

            }
        }
    }

    /**
     * Lays out question viTri. Both flags are reset first, so scoring starts over for each
     * question. If cGame returns no word, or an option list that is not exactly four long, the
     * method stops early and the buttons keep their earlier labels.
     */
    private void ShowTuVung(int viTri){
        isKetQuaDung=false;
        isFirstClick=true;

        // Shows a 1-based position, e.g. viTri 0 with Game.Size 10 gives "1/10".
        textViewSoCauConLai.setText((viTri+1)+"/"+Game.Size);

        // Next stays off until a correct tap turns it on, so a question cannot be skipped
        // unanswered.
        imageButtonNext.setEnabled(false);
        imageButtonNext.setBackgroundResource(R.drawable.taec73e4150df3fb955b8d43983304dc2620);

        TuVung = Game.GetTuVungDung(viTri);

        if(TuVung==null){
            return;
        }

        try {
            // Both views get the meaning, but textViewNghia is cleared further down, so only
            // txtDich keeps it; textViewNghia later holds the tapped option's phonetic text.
            txtDich.setText(TuVung.Nghia);
            textViewNghia.setText(TuVung.Nghia);

            ListKetQua = Game.GetListKetQua(viTri);
            if(ListKetQua==null){
                return;
            }
            if(ListKetQua.size()!=4){
                return;
            }

            // Each option's Nghia is overwritten in place with the localized text, so a tap that
            // shows data.Nghia in txtDich shows it in the chosen language.
            ListKetQua.get(0).Nghia=GetNghia(ListKetQua.get(0));
            ListKetQua.get(1).Nghia=GetNghia(ListKetQua.get(1));
            ListKetQua.get(2).Nghia=GetNghia(ListKetQua.get(2));
            ListKetQua.get(3).Nghia=GetNghia(ListKetQua.get(3));

            try{
                // The picture is found by reflecting on R.drawable for the name from GetCodeImage;
                // any failure, such as no such field, loads the loadhinhbiloi drawable instead.
                Field field = R.drawable.class.getField(TuVung.GetCodeImage());
                Picasso.with(getApplicationContext())
                        .load(field.getInt(null))
                        .into(imageButtonHinhAnh);
            }catch (Exception ex1){
                Picasso.with(getApplicationContext())
                        .load(R.drawable.loadhinhbiloi)
                        .into(imageButtonHinhAnh);
            }


            // Clears the green or red marks from the previous question before the new labels go
            // on.
            setMauButton();

            buttonDapAnA.setText(ListKetQua.get(0).TE);
            buttonDapAnB.setText(ListKetQua.get(1).TE);
            buttonDapAnC.setText(ListKetQua.get(2).TE);
            buttonDapAnD.setText(ListKetQua.get(3).TE);

            // Cleared so the phonetic text appears only after the player taps an option.
            textViewNghia.setText("");
            imageButtonNext.setEnabled(false);
            imageButtonNext.setBackgroundResource(R.drawable.taec73e4150df3fb955b8d43983304dc2620);
        }catch (Exception ex){

        }
    }
    /**
     * Puts all four answer buttons back to the lout_vientrang background with #007aff text, the
     * unanswered look.
     */
    @SuppressLint("ResourceType")
    private void setMauButton(){
        buttonDapAnA.setBackground(getResources().getDrawable(R.drawable.lout_vientrang));
        buttonDapAnB.setBackground(getResources().getDrawable(R.drawable.lout_vientrang));
        buttonDapAnC.setBackground(getResources().getDrawable(R.drawable.lout_vientrang));
        buttonDapAnD.setBackground(getResources().getDrawable(R.drawable.lout_vientrang));
        buttonDapAnA.setTextColor(Color.parseColor("#007aff"));
        buttonDapAnB.setTextColor(Color.parseColor("#007aff"));
        buttonDapAnC.setTextColor(Color.parseColor("#007aff"));
        buttonDapAnD.setTextColor(Color.parseColor("#007aff"));
    }

    /**
     * DapAn 1 to 4 picks button A to D; any other value changes nothing. DungSai true gives
     * lout_vienxanh, false gives lout_viendo, and the text turns white in both cases; e.g.
     * setVien(3,false) marks C with lout_viendo.
     */
    @SuppressLint("ResourceType")
    private void setVien(int DapAn, boolean DungSai){

        if(DapAn==1){
            buttonDapAnA.setTextColor(Color.parseColor("#ffffff"));
            buttonDapAnA.setBackground((DungSai) ? getResources().getDrawable(R.drawable.lout_vienxanh) : getResources().getDrawable(R.drawable.lout_viendo));
        }
        if(DapAn==2){
            buttonDapAnB.setTextColor(Color.parseColor("#ffffff"));
            buttonDapAnB.setBackground((DungSai) ? getResources().getDrawable(R.drawable.lout_vienxanh) : getResources().getDrawable(R.drawable.lout_viendo));
        }

        if(DapAn==3){
            buttonDapAnC.setTextColor(Color.parseColor("#ffffff"));
            buttonDapAnC.setBackground((DungSai) ? getResources().getDrawable(R.drawable.lout_vienxanh) : getResources().getDrawable(R.drawable.lout_viendo));
        }
        if(DapAn==4){
            buttonDapAnD.setTextColor(Color.parseColor("#ffffff"));
            buttonDapAnD.setBackground((DungSai) ? getResources().getDrawable(R.drawable.lout_vienxanh) : getResources().getDrawable(R.drawable.lout_viendo));
        }
    }

    /**
     * With is_remove_ads set, the my_template view is removed from the footer layout and any
     * failure there is ignored. Otherwise an AdLoader for the unit from get_code_native loads one
     * native ad; the listener runs later, when the ad arrives, and binds it to the same template
     * with a transparent background.
     */
    private void show_native(){
        if (globals.is_remove_ads){
            try {
                RelativeLayout relativeLayout = findViewById(R.id.footer);
                relativeLayout.removeView(findViewById(R.id.my_template));
            }catch (Exception ignore){

            }
        }
        else{
            AdLoader adLoader = new AdLoader.Builder(this, globals.get_code_native())
                    .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                            final ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);


                            NativeTemplateStyle styles = new
                                    NativeTemplateStyle.Builder().withMainBackgroundColor(colorDrawable).build();


                            TemplateView template = findViewById(R.id.my_template);
                            template.setStyles(styles);
                            template.setNativeAd(unifiedNativeAd);
                        }
                    }).build();

            adLoader.loadAd(new PublisherAdRequest.Builder().build());
        }
    }


    /**
     * Order matters: the layout is set before any findViewById, Game is built and the views are
     * found before ShowTuVung(dem), which reads Game and writes to those views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p_game1);

        globals = (Globals) getApplicationContext();

        tantool = new myTool(this);
        Setting = new cSetting(this);

        dem=0;


        // The Chu_De extra is only tested for being empty; the words themselves come from
        // globals.NhomTu.
        String Code = getIntent().getStringExtra("Chu_De");
        if ("".equals(Code)){
            finish();
        }

        TuVungs = globals.NhomTu.GetTuVungs();

        if(TuVungs==null){
            finish();
        }

        // All question order and options come from this cGame; ShowTuVung reads Size,
        // GetTuVungDung and GetListKetQua from it.
        Game = new cGame(TuVungs);

        // Clearing the transformation method shows the label exactly as set, instead of in
        // capitals as Button text is by default.
        buttonDapAnA = findViewById(R.id.buttonDapAnA);buttonDapAnA.setTransformationMethod(null);
        buttonDapAnB= findViewById(R.id.buttonDapAnB);buttonDapAnB.setTransformationMethod(null);
        buttonDapAnC= findViewById(R.id.buttonDapAnC);buttonDapAnC.setTransformationMethod(null);
        buttonDapAnD= findViewById(R.id.buttonDapAnD);buttonDapAnD.setTransformationMethod(null);
        textViewNghia=findViewById(R.id.textViewTen);
        txtTrue=findViewById(R.id.txtTrue);
        txtFalse=findViewById(R.id.txtFalse);
        textViewSoCauConLai=findViewById(R.id.textViewSoCauConLai);
        txtDich =findViewById(R.id.txtDich);
        imageButtonNext=findViewById(R.id.imageButtonNext);
        imageButtonHinhAnh = findViewById(R.id.imageButtonHinhAnh);

        // dem is 0 here, so the first question is shown.
        ShowTuVung(dem);

        // Tapping the picture opens the detail dialog for the current question's word, not for a
        // wrongly tapped option.
        imageButtonHinhAnh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowInfo(TuVung);
            }
        });

        // Starts over without leaving the screen: counters and their views go to 0, all answer
        // buttons are re-enabled, a new cGame is built from the same TuVungs, and question 0 is
        // shown.
        final Button btnNewGame = findViewById(R.id.bntNewGame1);
        btnNewGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageButtonNext.setEnabled(false);
                imageButtonNext.setBackgroundResource(R.drawable.taec73e4150df3fb955b8d43983304dc2620);
                buttonDapAnA.setEnabled(true);
                buttonDapAnB.setEnabled(true);
                buttonDapAnC.setEnabled(true);
                buttonDapAnD.setEnabled(true);
                dem=0;
                dungs=0;
                sais=0;
                txtTrue.setText("" + dungs);
                txtFalse.setText("" + sais);
                Game = new cGame(TuVungs);
                ShowTuVung(0);
            }
        });


        // Option A. Plays the US or UK sound as Setting.isPlayUs selects and shows that phonetic
        // text between slashes. Right answers are told apart by CO, not by position, so the layout
        // of ListKetQua alone decides which button is right.
        buttonDapAnA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cTuVung data;
                try {
                    // If ListKetQua is null the get throws and the tap does nothing.
                    data= ListKetQua.get(0);
                }catch (Exception ex){
                    return;
                }
                if (Setting.isPlayUs){
                    int id = Getidmp3(data.GetCodeUs());
                    tantool.PlaySound(id);
                    textViewNghia.setText("/"+data.US+"/");
                }
                else{
                    int id = Getidmp3(data.GetCodeUk());
                    tantool.PlaySound(id);
                    textViewNghia.setText("/"+data.UK+"/");
                }
                txtDich.setText(data.Nghia);

                // Right answer: Next is enabled; the score only counts it as right if this was the
                // first tap of the question.
                if(data.CO.equals(TuVung.CO)){
                    // E.g. tapping a wrong B and then the right A leaves isKetQuaDung false, since
                    // isFirstClick was already cleared, so Next adds to sais.
                    if(isFirstClick){
                        isKetQuaDung=true;
                        isFirstClick=false;
                    }

                    setVien(1,true);
                    imageButtonNext.setEnabled(true);
                    imageButtonNext.setBackgroundResource(R.drawable.ta804238c1a8cec8575b81a0f230276bbfe1);
                }
                else{
                    // Wrong answer: the first tap is used up, so the question can no longer score
                    // as right.
                    if(isFirstClick){isFirstClick=false;}
                    setVien(1,false);
                    // The tapped button stays enabled while the other three are off until the
                    // timer fires.
                    buttonDapAnB.setEnabled(false);
                    buttonDapAnC.setEnabled(false);
                    buttonDapAnD.setEnabled(false);

                    // Shows the picture of the option that was tapped, so the player sees what
                    // they chose; the timer brings the question's picture back.
                    try{
                        Field field = R.drawable.class.getField(data.GetCodeImage());
                        Picasso.with(getApplicationContext())
                                .load(field.getInt(null))
                                .into(imageButtonHinhAnh);
                    }catch (Exception ex1){
                        Picasso.with(getApplicationContext())
                                .load(R.drawable.loadhinhbiloi)
                                .into(imageButtonHinhAnh);
                    }

                    try {
                        // Each wrong tap starts its own Timer, which fires once after 1500 ms and
                        // then ends its thread. The other three buttons are turned back on and the
                        // picture of the current question comes back.
                        Timer timer_chuyen_trang = new Timer();
                        timer_chuyen_trang.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                timer_chuyen_trang.cancel();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        buttonDapAnB.setEnabled(true);
                                        buttonDapAnC.setEnabled(true);
                                        buttonDapAnD.setEnabled(true);
                                        textViewNghia.setText("");
                                        try {
                                            txtDich.setText(TuVung.Nghia);
                                            Field field = R.drawable.class.getField(TuVung.GetCodeImage());
                                            Picasso.with(getApplicationContext())
                                                    .load(field.getInt(null))
                                                    .into(imageButtonHinhAnh);
                                        }catch (Exception ex1){
                                            Picasso.with(getApplicationContext())
                                                    .load(R.drawable.loadhinhbiloi)
                                                    .into(imageButtonHinhAnh);
                                        }
                                    }
                                });
                            }
                        }, 1500);
                    }catch (Exception ex){

                    }
                }
            }
        });

        // Option B, same flow as A with index 1 and setVien(2, ...), disabling A, C and D on a
        // wrong tap.
        buttonDapAnB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cTuVung data;
                try {
                    data= ListKetQua.get(1);
                }catch (Exception ex){
                    return;
                }
                if (Setting.isPlayUs){
                    int id = Getidmp3(data.GetCodeUs());
                    tantool.PlaySound(id);
                    textViewNghia.setText("/"+data.US+"/");
                }
                else{
                    int id = Getidmp3(data.GetCodeUk());
                    tantool.PlaySound(id);
                    textViewNghia.setText("/"+data.UK+"/");
                }
                txtDich.setText(data.Nghia);


                if(data.CO.equals(TuVung.CO)){
                    setVien(2,true);

                    if(isFirstClick){
                        isKetQuaDung=true;
                        isFirstClick=false;
                    }
                    imageButtonNext.setEnabled(true);
                    imageButtonNext.setBackgroundResource(R.drawable.ta804238c1a8cec8575b81a0f230276bbfe1);
                }
                else{
                    setVien(2,false);
                    if(isFirstClick){isFirstClick=false;}
                    buttonDapAnA.setEnabled(false);
                    buttonDapAnC.setEnabled(false);
                    buttonDapAnD.setEnabled(false);

                    try{
                        Field field = R.drawable.class.getField(data.GetCodeImage());
                        Picasso.with(getApplicationContext())
                                .load(field.getInt(null))
                                .into(imageButtonHinhAnh);
                    }catch (Exception ex1){
                        Picasso.with(getApplicationContext())
                                .load(R.drawable.loadhinhbiloi)
                                .into(imageButtonHinhAnh);
                    }

                    try {
                        Timer timer_chuyen_trang = new Timer();
                        timer_chuyen_trang.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // Cancelling the Timer from its own task ends its thread once this
                                // single run is done; UI work is handed to runOnUiThread because
                                // TimerTask runs off the main thread.
                                timer_chuyen_trang.cancel();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        buttonDapAnA.setEnabled(true);
                                        buttonDapAnC.setEnabled(true);
                                        buttonDapAnD.setEnabled(true);
                                        textViewNghia.setText("");
                                        try {
                                            txtDich.setText(TuVung.Nghia);
                                            Field field = R.drawable.class.getField(TuVung.GetCodeImage());
                                            Picasso.with(getApplicationContext())
                                                    .load(field.getInt(null))
                                                    .into(imageButtonHinhAnh);
                                        }catch (Exception ex1){
                                            Picasso.with(getApplicationContext())
                                                    .load(R.drawable.loadhinhbiloi)
                                                    .into(imageButtonHinhAnh);
                                        }
                                    }
                                });
                            }
                        }, 1500);
                    }catch (Exception ex){

                    }
                }
            }
        });

        // Option C, same flow as A with index 2 and setVien(3, ...), disabling A, B and D on a
        // wrong tap.
        buttonDapAnC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cTuVung data;
                try {
                    data =  ListKetQua.get(2);
                }catch (Exception ex){
                    return;
                }

                if (Setting.isPlayUs){
                    int id = Getidmp3(data.GetCodeUs());
                    tantool.PlaySound(id);
                    textViewNghia.setText("/"+data.US+"/");
                }
                else{
                    int id = Getidmp3(data.GetCodeUk());
                    tantool.PlaySound(id);
                    textViewNghia.setText("/"+data.UK+"/");
                }

                txtDich.setText(data.Nghia);

                if(data.CO.equals(TuVung.CO)){
                    setVien(3,true);
                    if(isFirstClick){
                        isKetQuaDung=true;
                        isFirstClick=false;
                    }

                    imageButtonNext.setEnabled(true);
                    imageButtonNext.setBackgroundResource(R.drawable.ta804238c1a8cec8575b81a0f230276bbfe1);
                }
                else{
                    setVien(3,false);
                    if(isFirstClick){isFirstClick=false;}
                    buttonDapAnA.setEnabled(false);
                    buttonDapAnB.setEnabled(false);
                    buttonDapAnD.setEnabled(false);

                    try{
                        Field field = R.drawable.class.getField(data.GetCodeImage());
                        Picasso.with(getApplicationContext())
                                .load(field.getInt(null))
                                .into(imageButtonHinhAnh);
                    }catch (Exception ex1){
                        Picasso.with(getApplicationContext())
                                .load(R.drawable.loadhinhbiloi)
                                .into(imageButtonHinhAnh);
                    }

                    try {
                        Timer timer_chuyen_trang = new Timer();
                        timer_chuyen_trang.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                timer_chuyen_trang.cancel();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        buttonDapAnA.setEnabled(true);
                                        buttonDapAnB.setEnabled(true);
                                        buttonDapAnD.setEnabled(true);
                                        textViewNghia.setText("");
                                        try {
                                            txtDich.setText(TuVung.Nghia);
                                            Field field = R.drawable.class.getField(TuVung.GetCodeImage());
                                            Picasso.with(getApplicationContext())
                                                    .load(field.getInt(null))
                                                    .into(imageButtonHinhAnh);
                                        }catch (Exception ex1){
                                            Picasso.with(getApplicationContext())
                                                    .load(R.drawable.loadhinhbiloi)
                                                    .into(imageButtonHinhAnh);
                                        }
                                    }
                                });
                            }
                        }, 1500);
                    }catch (Exception ex){

                    }
                }
            }
        });

        // Option D, same flow as A with index 3 and setVien(4, ...), disabling A, B and C on a
        // wrong tap.
        buttonDapAnD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                cTuVung data;
                try {
                    data = ListKetQua.get(3);
                }catch (Exception ex){
                    return;
                }
                if (Setting.isPlayUs){
                    int id = Getidmp3(data.GetCodeUs());
                    tantool.PlaySound(id);
                    textViewNghia.setText("/"+data.US+"/");
                }
                else{
                    int id = Getidmp3(data.GetCodeUk());
                    tantool.PlaySound(id);
                    textViewNghia.setText("/"+data.UK+"/");
                }

                // Only this handler wraps the txtDich update in a try; an exception there is
                // ignored and the answer check still runs.
                try {
                    txtDich.setText(data.Nghia);
                }catch (Exception ex){

                }

                if(data.CO.equals(TuVung.CO)){
                    setVien(4,true);
                    if(isFirstClick){
                        isKetQuaDung=true;
                        isFirstClick=false;
                    }

                    imageButtonNext.setEnabled(true);
                    imageButtonNext.setBackgroundResource(R.drawable.ta804238c1a8cec8575b81a0f230276bbfe1);
                }
                else{
                    setVien(4,false);
                    if(isFirstClick){isFirstClick=false;}
                    buttonDapAnA.setEnabled(false);
                    buttonDapAnB.setEnabled(false);
                    buttonDapAnC.setEnabled(false);

                    try{
                        Field field = R.drawable.class.getField(data.GetCodeImage());
                        Picasso.with(getApplicationContext())
                                .load(field.getInt(null))
                                .into(imageButtonHinhAnh);
                    }catch (Exception ex1){
                        Picasso.with(getApplicationContext())
                                .load(R.drawable.loadhinhbiloi)
                                .into(imageButtonHinhAnh);
                    }

                    try {
                        Timer timer_chuyen_trang = new Timer();
                        timer_chuyen_trang.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                timer_chuyen_trang.cancel();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        buttonDapAnA.setEnabled(true);
                                        buttonDapAnB.setEnabled(true);
                                        buttonDapAnC.setEnabled(true);
                                        textViewNghia.setText("");
                                        try {
                                            txtDich.setText(TuVung.Nghia);
                                            Field field = R.drawable.class.getField(TuVung.GetCodeImage());
                                            Picasso.with(getApplicationContext())
                                                    .load(field.getInt(null))
                                                    .into(imageButtonHinhAnh);
                                        }catch (Exception ex1){
                                            Picasso.with(getApplicationContext())
                                                    .load(R.drawable.loadhinhbiloi)
                                                    .into(imageButtonHinhAnh);
                                        }
                                    }
                                });
                            }
                        }, 1500);
                    }catch (Exception ex){

                    }
                }
            }
        });

        // Scores the question just answered and advances. Next is enabled only after a correct tap
        // and ShowTuVung turns it off again, so each press scores one question. Any exception in
        // the step is swallowed.
        imageButtonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // dem moves first so the comparison below uses the count of finished
                    // questions.
                    dem++;

                    if(isKetQuaDung){
                        dungs++;
                    }
                    else{
                        sais++;
                    }
                    txtTrue.setText("" + dungs);
                    txtFalse.setText("" + sais);

                    // E.g. with Game.Size 10, the tenth press makes dem 10, which is not below 10,
                    // so the quiz ends instead of showing an eleventh question.
                    if(dem<Game.Size){
                        ShowTuVung(dem);
                    }
                    else{
                        // All buttons are disabled so nothing changes the score while the result
                        // dialog is shown; New game re-enables them.
                        imageButtonNext.setEnabled(false);
                        imageButtonNext.setBackgroundResource(R.drawable.taec73e4150df3fb955b8d43983304dc2620);
                        buttonDapAnA.setEnabled(false);
                        buttonDapAnB.setEnabled(false);
                        buttonDapAnC.setEnabled(false);
                        buttonDapAnD.setEnabled(false);

                        // The dialog gets the first-try correct count and the total question
                        // count.
                        Dia_KetQua alt = new Dia_KetQua();
                        alt.showDialog(pGame1.this,dungs,Game.Size,globals);
                    }
                }catch (Exception ex){

                }
            }
        });

        final Button btnBackhome =  findViewById(R.id.bntBackHome);
        btnBackhome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Called after the views are set up, since both branches look up views in the footer.
        show_native();

        // This button hands the activity to globals.show_thuong; what that shows is decided there.
        final ImageButton bnt_thuong = findViewById(R.id.bnt_thuong);
        bnt_thuong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                globals.show_thuong(pGame1.this);
            }
        });
    }
}
