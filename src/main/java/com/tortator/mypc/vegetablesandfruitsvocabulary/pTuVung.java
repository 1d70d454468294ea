/*
 * Shows the entries of one topic one at a time, for the topic code passed in the "Chu_De" extra.
 * onCreate loads the list into TuVungs and builds Indexs, a display order that may be shuffled;
 * indexDem is the cursor into Indexs, and GetTuVung turns that cursor into an entry. ShowTuVung
 * draws the current entry, plays its sound and sets the note icon. Auto-play chains one-shot Timer
 * ticks every 3 seconds until isPlay is cleared or the list ends, and nearly every handler calls
 * StopAuto first so a pending tick cannot race a manual change. Full-screen ads follow the
 * numClickNext counter, and speech recognition checks the spoken word against TE.
 */
package com.tortator.mypc.vegetablesandfruitsvocabulary;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tortator.mypc.vegetablesandfruitsvocabulary.Adapter.aSendMail;
import com.tortator.mypc.vegetablesandfruitsvocabulary.Class.cNhomTu;
import com.tortator.mypc.vegetablesandfruitsvocabulary.Class.cSetting;
import com.tortator.mypc.vegetablesandfruitsvocabulary.Class.cTuVung;
import com.tortator.mypc.vegetablesandfruitsvocabulary.Class.myTool;
import com.tortator.mypc.vegetablesandfruitsvocabulary.Dialog.Dia_Goto;
import com.tortator.mypc.vegetablesandfruitsvocabulary.Dialog.Dia_TuVung;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class pTuVung extends AppCompatActivity {
    private myTool tantool;
    private  LinearLayout    layout;
    private String           codeChuDe;
    private Timer            buttonTimer;
    private  List<cTuVung>  TuVungs;
    /**
     * Display order: each value is a position into TuVungs, and indexDem counts positions in this
     * list, not in TuVungs.
     */
    private List<Integer>   Indexs;
    /**
     * Stored note indices for this topic from tantool.GetNotes; may be null, which the counter
     * code treats as zero notes.
     */
    private List<Integer>   Notes;
    /**
     * Zero-based cursor into Indexs; it is shown to the user as indexDem + 1.
     */
    private int indexDem;
    /**
     * Tracks whether the children of numberPadLayout are visible; starts false to match the hidden
     * state set in onCreate.
     */
    private boolean hienDieuHuong;
    private TextView textViewTenNew;
    private  TextView textViewPhienAmUs;
    private TextView textViewPhienAmUk;
    private Button bntGoTo;
    private TextView textViewNghia;
    private ImageButton imageButtonHinhAnh;
    private ImageButton imageButtonNote;
    /**
     * Read by each timer tick to decide whether to continue; StopAuto is the only place that
     * clears it.
     */
    private boolean isPlay;
    private ImageButton imageButtonAutoPlay;
    private cTuVung TuVung;
    private cSetting Setting;


    private Globals globals;
    /**
     * Starts at 1 in onCreate and grows with each forward step; ShowAds fires only when it reaches
     * a multiple of 15.
     */
    private int numClickNext;




    private TextView textView14;

    /**
     * Finds a raw resource id by field name through reflection on R.raw. Any failure, such as no
     * field with that name, leaves RID at 0. Callers treat 0 as "no sound", since Android never
     * assigns 0 as a resource id.
     */
    private int GetIdFile(String file){
        int RID = 0;
        try {
            Class res = R.raw.class;
            try {
                Field field = res.getField(file);
                try {
                    RID = field.getInt(null);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            } catch (Exception e1) {
            }
        } catch (Exception e1) {
        }

        return RID;
    }

    /**
     * Chooses the US or UK sound code of the entry, then resolves it. A null entry gives 0 and no
     * sound.
     */
    private int GetIdMp3(cTuVung item, boolean isUS) {



        if (item == null) return 0;

        int RID;

        if (isUS) {
            RID = GetIdFile(item.GetCodeUs());
        }
        else
            RID = GetIdFile(item.GetCodeUk());

        return RID;
    }

    /**
     * Two-step lookup: the display position goes through Indexs to a position in TuVungs. For
     * example, with Indexs = [2, 0, 1], index 0 returns TuVungs[2], while index 3 or -1 throws and
     * is caught, giving null. Callers use null to mean there is no entry in that direction.
     */
    private cTuVung GetTuVung(int index)
    {
        cTuVung item;
        try {
            int i =   Indexs.get(index);
            item = TuVungs.get(i);

        }
        catch (Exception e)
        {
            item = null;
        }

        return item;
    }
    /**
     * Moves one step forward and counts it toward ads. At the end of the list it stops auto-play.
     * Otherwise it shows the next entry and arms a fresh 3-second one-shot timer that calls itself
     * again.
     */
    private  void PlayAuto()
    {
        numClickNext+=1;
        ShowAds(numClickNext);
        cTuVung item = GetTuVung(indexDem + 1);
        if (item == null) {
            StopAuto();
            return;
        }

        TuVung = item;
        indexDem += 1;
        ShowTuVung(TuVung, indexDem);

        tantool.Get_Number_Learn();


        // Cancelling the old Timer first keeps at most one tick pending, so steps never double up.
        if (buttonTimer != null) {
            buttonTimer.cancel();
            buttonTimer = null;
        }
        buttonTimer = new Timer();

        buttonTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the Timer's own thread, and views may only be touched on
                // the UI thread, so the next step is posted with runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (isPlay == true) {
                            PlayAuto();
                        }
                        else
                            StopAuto();
                    }
                });
            }
        }, 3000);
    }

    /**
     * Does nothing when ads are removed. Otherwise a full ad is shown only when number is a
     * multiple of 15. Because numClickNext starts at 1, the 14th forward step reaches 15, and the
     * next ad comes at 30.
     */
    private void ShowAds(int number)
    {
        //quangcao
        if (!globals.is_remove_ads ) {

            if(number%15 != 0)
                return;

            globals.show_full();
        }
    }
    /**
     * Returns early on a null entry. Any exception raised while building or showing the Dia_TuVung
     * dialog is swallowed.
     */
    private void ShowInfo(cTuVung item)
    {
        if (item == null) return;

        try {
            Dia_TuVung dia = new Dia_TuVung();
            dia.showDialog(this, TuVung, globals);
        }
        catch(Exception e)
        {

        }
    }
    /**
     * Before drawing, fills in the meaning for the current language code through
     * tantool.GetNghiaTuVung. A non-null result is written to both the TuVung field and item, so
     * later checks for an empty Nghia see it. It then sets the texts, image, sound and note icon.
     */
    private  void ShowTuVung(cTuVung item,int index) {

        if (TuVungs == null) return;


        //Lay nghia dung ngon ngu:
        String nghia_temp = tantool.GetNghiaTuVung(item.CO,globals.CodeNgonNgu);
        if (nghia_temp!= null) {
            TuVung.Nghia = nghia_temp;
            item.Nghia = nghia_temp;
        }


        // Counter text with a one-based position; for example, index 4 in a list of 20 gives "Go
        // to : 5/20".
        String dem = (index + 1) + "/" + TuVungs.size();


        bntGoTo.setText("Go to : " + dem);
        textViewTenNew.setText(item.TE);
        textViewNghia.setText(item.Nghia);

        String phienamus = "/" + item.US + "/";
        textViewPhienAmUs.setText(phienamus);
        String phienamuk = "/" + item.UK + "/";
        textViewPhienAmUk.setText(phienamuk);


        ShownAnh(item);


        int id_mp3;
        // The sound plays on every display, auto-play steps included, using the accent stored in
        // Setting.
        id_mp3 = GetIdMp3(item, Setting.isPlayUs);
        if (id_mp3!= 0)
            tantool.PlaySound(id_mp3);


        // The note icon and the entry's note flag are both derived from whether its index is in
        // Notes. This keeps them in step each time an entry is shown.
        if (tantool.isInNotes(TuVung.GetIndex(), Notes)) {
            TuVung.SetNote(true);
            Picasso.with(getApplicationContext()).load(R.drawable.tae0d263e6c76eb7a35b8ad12c3e7f228416).into(imageButtonNote);
        }
        else
        {
            TuVung.SetNote(false);
            Picasso.with(getApplicationContext()).load(R.drawable.ta7456d545bb5449155b7ca38d85b00ebf6a).into(imageButtonNote);


        }

    }
    /**
     * Resolves the image by drawable field name through reflection. Any failure, a missing field
     * or a null item among them, loads the loadhinhbiloi drawable instead.
     */
    private void ShownAnh(cTuVung item)
    {
        try {
            int idimg;
            Field field = R.drawable.class.getField(item.GetCodeImage());
            idimg = field.getInt(null);
            Picasso.with(getApplicationContext()).load(idimg).into(imageButtonHinhAnh);
        } catch (Exception e) {
            Picasso.with(getApplicationContext()).load(R.drawable.loadhinhbiloi).into(imageButtonHinhAnh);
        }
    }
    /**
     * Cancels any pending tick, restores the auto-play button image and clears isPlay. With no
     * timer pending, it only resets the image and the flag, so every handler can call it
     * unconditionally.
     */
    private void StopAuto()
    {
        if (buttonTimer != null) {
            buttonTimer.cancel();
            buttonTimer = null;
        }
        Picasso.with(getApplicationContext()).load(R.drawable.ta660d51b77485c8505bf21a755a1b5910d0).into(imageButtonAutoPlay);
        isPlay = false;
    }

    /**
     * The index is a display position, as with indexDem. An out-of-range index returns null and
     * changes nothing, although auto-play has already been stopped. A valid jump counts toward ads
     * like a Next click.
     */
    public void Goto_TuVung(int index)
    {
        StopAuto();
        cTuVung item = GetTuVung(index);
        if (item != null)
        {
            TuVung = item;

            numClickNext+=1;
            ShowAds(numClickNext);

            indexDem = index;
            // An empty Nghia means the meanings were not loaded yet, so they are reloaded from the
            // topic's group before drawing.
            if (TuVung.Nghia.equals("")) UpdateNghias();
            ShowTuVung(TuVung,index);
        }
    }

    /**
     * Builds the list of jump targets from the entry count and opens the Dia_Goto dialog. The
     * chosen value comes back through the callback into Goto_TuVung.
     */
    public void Goto_Index()
    {

        List<Integer> TuViTries = tantool.Get_List_Goto(TuVungs.size());

        Dia_Goto dg = new Dia_Goto();
        dg.showDialog(pTuVung.this,pTuVung.this, TuViTries,codeChuDe);
        dg.setDialogResult(new Dia_Goto.OnMyDialogResult(){
            @Override
            public void finish(Integer index){
                Goto_TuVung(index);
            }
        });


    }




    /**
     * Each of these launchers passes the topic code under "Chu_De", the same key onCreate reads,
     * so the target screen works on the same topic.
     */
    private void topGame1(String code) {
        Intent intent = new Intent(this, pGame1.class);
        intent.putExtra("Chu_De", code); // Chủ Đề
        startActivity(intent);
    }
    private void topGame2(String code) {
        Intent intent = new Intent(this, pGame2.class);
        intent.putExtra("Chu_De", code); // Chủ Đề
        startActivity(intent);
    }
    private void topGame3(String code) {
        Intent intent = new Intent(this, pGame3.class);
        intent.putExtra("Chu_De", code); // Chủ Đề
        startActivity(intent);
    }


    private void topListTuVung(String code) {
        Intent intent = new Intent(this, pListTuVung.class);
        intent.putExtra("Chu_De", code); // Chủ Đề
        startActivity(intent);
    }

    private void topNote(String code) {
        Intent intent = new Intent(this, pNote.class);
        intent.putExtra("Chu_De", code); // Chủ Đề
        startActivity(intent);
    }
    /**
     * NEW_TASK together with CLEAR_TASK clears the current task, so pChuDe becomes the only screen
     * and Back cannot return here.
     */
    private void topChuDe() {
        Intent intent = new Intent(this, pChuDe.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Looks for the group in globals.NhomTus whose Code equals the topic code. A match with a null
     * meaning list is skipped and the search goes on; the first match that has a list is applied,
     * and the method returns. Exceptions, such as a null NhomTus, are swallowed.
     */
    private void UpdateNghias() {
        try {
            for (cNhomTu item : globals.NhomTus) {
                if (item.Code.equals(codeChuDe)) {
                    if (item.GetNgias() == null) continue;

                    updateNghia(item.GetNgias(), codeChuDe);
                    return;
                }
            }


        } catch (Exception e) {

        }
    }
    /**
     * Sets each entry's Nghia from the list by the entry's own Index, not by its place in TuVungs.
     * For example, an Index of 7 against 5 meanings throws and gets "". An empty list returns
     * early and leaves the meanings untouched. The updated entries are stored back into globals
     * for this topic.
     */
    private  void updateNghia(List<String> nghias,String chude)
    {
        if (nghias.size() == 0) return;

        for (int i = 0; i < TuVungs.size(); i++) {
            try {
                TuVungs.get(i).Nghia = nghias.get(TuVungs.get(i).Index);
            } catch (Exception e) {

                TuVungs.get(i).Nghia = "";
            }
        }

        globals.SetNhomTu(TuVungs, chude);


    }
    /**
     * Tags the recognizer request so onActivityResult can tell its reply apart from other results.
     */
    private final int REQ_CODE_SPEECH_INPUT = 1024;

    /**
     * Asks the system speech recognizer for free-form input. The language tag is en-US or en-GB,
     * and the prompt shows TE with the matching phonetic text. If launching fails, for example
     * because no recognizer is installed, the exception is caught and a toast is shown instead.
     */
    private void VoiceToText(cTuVung tuvung, boolean isUs)
    {
        try {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);

            String str;

            if(isUs) {
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.US.toLanguageTag());
                 str = "Please speak the word!"+ "\n\n" + tuvung.TE + "\n" + "/" + tuvung.US + "/";
            }
            else {
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.UK.toLanguageTag());
                 str = "Please speak the word!"+ "\n\n" + tuvung.TE + "\n" + "/" + tuvung.UK + "/";
            }
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                    str);

            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (Exception e)
        {
            Toast.makeText(pTuVung.this,
                    "Sorry! Speech recognition is not supported in this device.",
                    Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQ_CODE_SPEECH_INPUT) {
            if (resultCode == RESULT_OK && null != data) {

                try {

                ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

                if (result.get(0).toLowerCase().trim().equals(TuVung.TE.toLowerCase())) {


                    LayoutInflater inflater = getLayoutInflater();
                    View layout = inflater.inflate(
                            R.layout.view_speed_to_text,
                            findViewById(R.id.custom_toast_container)
                    );
                    // Both outcomes use the same custom toast layout and background; only the icon
                    // and the texts differ.
                    layout.setBackgroundColor(Color.parseColor("#dd4acbce"));

                    ImageButton imageButtonMatIcon = layout.findViewById(R.id.imageButtonMatIcon);

                    TextView textViewThongBaoKetQua = layout.findViewById(R.id.textViewThongBaoKetQua);

                    imageButtonMatIcon.setBackgroundColor(Color.parseColor("#ffffff"));


                    Picasso.with(getApplicationContext()).load(R.drawable.iconmatcuoi).into(imageButtonMatIcon);

                    textViewThongBaoKetQua.setText("Congratulated, You have spoken properly");
                    Toast toast = new Toast(getApplicationContext());
                    toast.setGravity(Gravity.NO_GRAVITY, 0, 0);
                    toast.setDuration(Toast.LENGTH_LONG);
                    toast.setView(layout);
                    toast.show();


                } else {

                    LayoutInflater inflater = getLayoutInflater();
                    View layout = inflater.inflate(
                            R.layout.view_speed_to_text,
                            findViewById(R.id.custom_toast_container)
                    );
                    layout.setBackgroundColor(Color.parseColor("#dd4acbce"));

                    ImageButton imageButtonMatIcon = layout.findViewById(R.id.imageButtonMatIcon);

                    TextView textViewThongBaoKetQua = layout.findViewById(R.id.textViewThongBaoKetQua);

                    TextView TextViewMyResult = layout.findViewById(R.id.textViewTuMoi);

                    imageButtonMatIcon.setBackgroundColor(Color.parseColor("#ffffff"));


                    Picasso.with(getApplicationContext()).load(R.drawable.iconmatkhoc).into(imageButtonMatIcon);

                    textViewThongBaoKetQua.setText("Incorrect, You have spoken a word like");
                    // The mismatch toast shows what the recognizer heard, so the user can compare
                    // it with the target word.
                    TextViewMyResult.setText(result.get(0));
                    Toast toast = new Toast(getApplicationContext());
                    toast.setGravity(Gravity.NO_GRAVITY, 0, 0);
                    toast.setDuration(Toast.LENGTH_LONG);
                    toast.setView(layout);
                    toast.show();
                }
                }
                catch (Exception ex)
                {

                }
            }
        }
    }

    /**
     * Setup order matters. The list, the display order and the meanings are prepared first, the
     * views are looked up next, and Notes is read before the first ShowTuVung, which needs both
     * the views and Notes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p_tu_vung);


        // The Application object is cast to Globals; it holds the shared topic groups, the
        // language code and the ad state used throughout.
        globals = ((Globals) this.getApplicationContext());

        //khong tat man hinh
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        hienDieuHuong = false;
        numClickNext = 1;
        tantool = new myTool(getApplicationContext());
        codeChuDe =  getIntent().getStringExtra("Chu_De");
        if ("".equals(codeChuDe)) {
            finish();
        }


        Setting = new cSetting(this);
        // A second settings object; the shuffle choice and the voice accent are read from it,
        // while sound playback uses Setting.
        final cSetting playSetting = new cSetting(this);

        isPlay = false;
        indexDem = 0;


        TuVungs = tantool.GetTuVungs(codeChuDe);
        if (TuVungs == null) finish();

        // Only Indexs is shuffled below, so TuVungs keeps its order and each entry's Index still
        // matches the meaning list in updateNghia.
        Indexs = tantool.GetIndex(TuVungs);
        //quanly nhomtu
        globals.SetNhomTu(TuVungs, codeChuDe);
        UpdateNghias();
        //end quanly


        // Random Tu Vung
        if (playSetting.isPlayRandom) {
            try{
            Collections.shuffle(Indexs);
            }
            catch (Exception ex)
            {

            }
        }
        //lay id

            imageButtonNote = findViewById(R.id.imageButtonNote);
            textViewTenNew = findViewById(R.id.textViewTenNew);
            textViewPhienAmUs = findViewById(R.id.txtUs);
            textViewPhienAmUk = findViewById(R.id.txtUk);
            bntGoTo = findViewById(R.id.bntGoto);
            textViewNghia = findViewById(R.id.textViewNghia);


            textView14 = findViewById(R.id.textView14);

            imageButtonHinhAnh = findViewById(R.id.imageButtonHinhAnh);


        //Read file Note Chu de
        Notes = tantool.GetNotes(codeChuDe);
        // Starts at display position 0. An empty list gives null here, and the screen closes
        // before any listener is attached.
        TuVung = GetTuVung(0);

        if (TuVung == null) {

            finish();
            return;
        }


        ShowTuVung(TuVung, indexDem);

        ImageButton imageButtonNext = findViewById(R.id.imageButtonNext);

        imageButtonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                StopAuto();


                // At the last position GetTuVung returns null, so Next does nothing and does not
                // wrap around.
                cTuVung item = GetTuVung(indexDem + 1);
                if (item != null)
                {
                    TuVung = item;

                    numClickNext += 1;
                    ShowAds(numClickNext);
                    indexDem += 1;
                    if (TuVung.Nghia.equals("")) UpdateNghias();
                    ShowTuVung(TuVung,indexDem);


                    tantool.Get_Number_Learn();
                    }
            }
        });

        ImageButton imageButtonBack = findViewById(R.id.imageButtonBack);

        imageButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                StopAuto();
                // At position 0 the lookup of -1 returns null, so Back stops there; unlike Next,
                // it does not count toward ads.
                cTuVung item = GetTuVung(indexDem - 1);
                if (item != null)
                {
                    indexDem -=1;
                    TuVung = item;
                    ShowTuVung(TuVung,indexDem);

                }



            }

        });




        // The navigation panel starts hidden, matching hienDieuHuong = false; the toggle below
        // flips every child of it together.
        layout = findViewById(R.id.numberPadLayout);
        for (int i=0, count = layout.getChildCount(); i < count; i++) {
            View v = layout.getChildAt(i);
            v.setVisibility(View.GONE);
        }

        Button bntDieuHuong = findViewById(R.id.bntDieuHuong);
        bntDieuHuong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StopAuto();
                if (TuVung.Nghia.equals("")) UpdateNghias();
                if (hienDieuHuong == true)
                {
                    hienDieuHuong = false;
                    for (int i=0, count = layout.getChildCount(); i < count; i++) {
                        View v = layout.getChildAt(i);
                        v.setVisibility(View.GONE);
                    }
                }
                else
                {
                    hienDieuHuong = true;
                    for (int i=0, count = layout.getChildCount(); i < count; i++) {
                        View v = layout.getChildAt(i);
                        v.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // These two buttons always play the US or UK sound, whatever Setting.isPlayUs holds.
        ImageButton bntPlayus = findViewById(R.id.bntPlayus);
        bntPlayus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                StopAuto();
                if (TuVung == null) return;
                int id_mp3;
                id_mp3 = GetIdMp3(TuVung, true);
                if (id_mp3!= 0)
                tantool.PlaySound(id_mp3);


            }
        });

        ImageButton bntPlayUk = findViewById(R.id.bntPlayUk);
        bntPlayUk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StopAuto();
                if (TuVung == null) return;

                int id_mp3;
                id_mp3 = GetIdMp3(TuVung, false);
                if (id_mp3!= 0)
                tantool.PlaySound(id_mp3);
            }
        });

        // Tapping the picture opens the info dialog for the current entry.
        imageButtonHinhAnh = findViewById(R.id.imageButtonHinhAnh);
        imageButtonHinhAnh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ShowInfo(TuVung);
            }
        });

        imageButtonAutoPlay = findViewById(R.id.imageButtonAutoPlay);
        imageButtonAutoPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Acts as a toggle. Starting auto-play advances at once through PlayAuto instead
                // of replaying the current entry, then the ad check runs again with the counter as
                // it now stands.
                if (TuVung.Nghia.equals("")) UpdateNghias();


                if (isPlay == true)
                {

                    StopAuto();
                }
                else {
                    Picasso.with(getApplicationContext()).load(R.drawable.tacfdf26b29c02a1ee5b4621d0f7235eff44).into(imageButtonAutoPlay);

                    isPlay = true;

                    PlayAuto();

                    ShowAds(numClickNext);
                }


            }
        });

        // Opens the notes screen for this topic; the remaining launch buttons follow the same
        // pattern of stop, refresh meanings if needed, then start the screen.
        Button bntChiTiet = findViewById(R.id.bntChiTiet);
        bntChiTiet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                StopAuto();
                if (TuVung.Nghia.equals("")) UpdateNghias();
                if (codeChuDe == null) return;
                topNote(codeChuDe);
            }
        });

        Button bntTrangGame1 = findViewById(R.id.left_button);
        bntTrangGame1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                StopAuto();
                if (TuVung.Nghia.equals("")) UpdateNghias();
                if (codeChuDe == null) return;
                topGame1(codeChuDe);
            }
        });


        Button bntTrangGame2 = findViewById(R.id.center_button);
        bntTrangGame2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                StopAuto();
                if (codeChuDe == null) return;
                if (TuVung.Nghia.equals("")) UpdateNghias();
                topGame2(codeChuDe);
            }
        });
        Button bntTrangGame3 = findViewById(R.id.right_button);
        bntTrangGame3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                StopAuto();
                if (codeChuDe == null) return;
                if (TuVung.Nghia.equals("")) UpdateNghias();
                topGame3(codeChuDe);
            }
        });

        Button bntTrangListTuVung = findViewById(R.id.bntTrangListTuVung);
        bntTrangListTuVung.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                StopAuto();
                if (TuVung.Nghia.equals("")) UpdateNghias();
                if (codeChuDe == null) return;
                topListTuVung(codeChuDe);
            }
        });
        // An index of -1 ends the handler before anything is written. The in-memory Notes and the
        // flag are updated only when tantool.WriteNotes reports success, and the icon is then
        // chosen by membership in the returned list.
        imageButtonNote = findViewById(R.id.imageButtonNote);
        imageButtonNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                StopAuto();
                int index = TuVung.GetIndex();

                if (index == -1) return;



             if (tantool.WriteNotes(index, codeChuDe)) {

                 Notes = tantool.AddNotes(index,Notes);
                 boolean isLove = TuVung.GetNote();
                 TuVung.SetNote(!isLove);
                 if (tantool.isInNotes(index, Notes))
                 {
                     Picasso.with(getApplicationContext()).load(R.drawable.tae0d263e6c76eb7a35b8ad12c3e7f228416).into(imageButtonNote);

                 }
                 else
                 {
                     Picasso.with(getApplicationContext()).load(R.drawable.ta7456d545bb5449155b7ca38d85b00ebf6a).into(imageButtonNote);
                 }


             }
             // The counter is refreshed even when the write failed, so it always reflects the list
             // currently held.
             if (Notes!= null){
                 String dem = Integer.toString( Notes.size());
                 textView14.setText(dem);}
            }
        });


        // The counter shows "0" when no notes list exists; otherwise it shows the list size.
        textView14 = findViewById(R.id.textView14);
        textView14.setText("0");
        if(Notes != null)
        {
            textView14.setText("" + Notes.size());
        }

        //bao cao:
        ImageButton bntBaoCao = findViewById(R.id.bntBaoCao);
        // Opens the aSendMail dialog with the current entry.
        bntBaoCao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StopAuto();
                aSendMail baoLoi = new aSendMail();
                baoLoi.showDialog(pTuVung.this,TuVung);
            }
        });
        //vocie text
        ImageButton imageButtonRecorder = findViewById(R.id.imageButtonRecorder);
        // The accent for recognition comes from playSetting, the same source as the shuffle
        // choice.
        imageButtonRecorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StopAuto();
                VoiceToText(TuVung,playSetting.isPlayUs);
            }
        });

        Button bntHome = findViewById(R.id.bntHome);

        bntHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                topChuDe();
            }
        });

        Button bntGoto = findViewById(R.id.bntGoto);

        bntGoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Goto_Index();
            }
        });


        //show ads:
        globals.show_full();
        show_native();

        ImageButton Bnt_thuong = findViewById(R.id.bnt_thuong);
        Bnt_thuong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StopAuto();
                globals.show_thuong(pTuVung.this);
            }
        });


    }
    /**
     * With ads removed, the template view is taken out of the footer, and any exception from that
     * is ignored. Otherwise a native ad is loaded and shown in my_template with a transparent
     * background once it arrives.
     */
    private void show_native()
    {
        //quangcao
        if (globals.is_remove_ads)
        {
            try {
                    RelativeLayout relativeLayout = findViewById(R.id.footer);
                    View ele = findViewById(R.id.my_template);
                    relativeLayout.removeView(ele);
            } catch (Exception ex) {

            }

        }
        else
        {
            AdLoader adLoader = new AdLoader.Builder(this, globals.get_code_native())
                    .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

                        // OnUnifiedNativeAdLoadedListener implementation.
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                            ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
                            NativeTemplateStyle styles = new NativeTemplateStyle.Builder().withMainBackgroundColor(colorDrawable).build();
                            TemplateView template = findViewById(R.id.my_template);
                            template.setStyles(styles);

                            template.setNativeAd(unifiedNativeAd);

                        }

                    })
                    .build();

            adLoader.loadAd(new PublisherAdRequest.Builder().build());}
    }

    /**
     * Stops auto-play so ticks do not keep advancing and playing sounds while the screen is not in
     * front.
     */
    @Override
    public void onPause() {

        StopAuto();

        super.onPause();
    }

    /**
     * Reloads the notes so the counter and icon match the stored notes after returning from other
     * screens. The null checks cover the case where onCreate closed the screen before setting up
     * the tool or the first entry.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (tantool == null) return;
        if (TuVung == null) return;
        Notes = tantool.GetNotes(codeChuDe);
        if(Notes == null) {
            textView14.setText("0");
            return;
        }

        String dem = Integer.toString(Notes.size());

        textView14.setText(dem);

        if (tantool.isInNotes(TuVung.GetIndex(), Notes)) {

            Picasso.with(getApplicationContext()).load(R.drawable.tae0d263e6c76eb7a35b8ad12c3e7f228416).into(imageButtonNote);
        }
        else
        {
            Picasso.with(getApplicationContext()).load(R.drawable.ta7456d545bb5449155b7ca38d85b00ebf6a).into(imageButtonNote);
        }

    }
}
