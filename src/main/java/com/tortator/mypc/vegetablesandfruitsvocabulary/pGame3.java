/*
 * Runs a spelling quiz over the words of the group held in globals. Each round shows a word's
 * picture, its US or UK transcription and meaning, plays its pronunciation, and waits for the user
 * to type the word. onCreate builds a cGame from that word list and wires the buttons, and all the
 * listeners share the index dem, the current TuVung and the dungs and sais counters. A correct
 * answer or a skip advances dem and calls ShowTuVung for the next word. Once dem reaches
 * Game.Size, both buttons are disabled and the result dialog shows dungs out of Game.Size.
 */
package com.tortator.mypc.vegetablesandfruitsvocabulary;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tortator.mypc.vegetablesandfruitsvocabulary.Class.cGame;
import com.tortator.mypc.vegetablesandfruitsvocabulary.Class.cSetting;
import com.tortator.mypc.vegetablesandfruitsvocabulary.Class.cTuVung;
import com.tortator.mypc.vegetablesandfruitsvocabulary.Class.myTool;
import com.tortator.mypc.vegetablesandfruitsvocabulary.Dialog.Dia_KetQua;
import com.tortator.mypc.vegetablesandfruitsvocabulary.Dialog.Dia_TuVung;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.util.List;

public class pGame3 extends AppCompatActivity {

    /**
     * Source of the quiz words by position; Size bounds dem and is the denominator both in the
     * counter text and in the result dialog.
     */
    private cGame Game;
    private myTool tantool;
    private EditText editTextTen;
    private ImageButton imageButtonHinhAnh;
    private Button imageButtonNext;
    private TextView textViewPhienAmUs;
    private TextView textViewSoCauConLai;
    private Globals globals;
    private TextView txtTrue,txtFalse;

    /**
     * Word currently on screen; ShowTuVung replaces it, and every listener reads its sound codes
     * and its TE answer from here.
     */
    private cTuVung TuVung;
    /**
     * dungs counts correct answers, sais counts skipped words, and dem is the zero-based position
     * of the current word; a wrong guess changes none of them.
     */
    private int dungs = 0, sais = 0, dem = 0;

    private cSetting Setting;


    /**
     * Prefers the translation tantool finds for the word's CO code in the selected language, and
     * falls back to the Nghia the word already carries when that lookup gives null.
     */
    private String GetNghia(cTuVung _TuVung) {
        String nghia = tantool.GetNghiaTuVung(_TuVung.CO, globals.CodeNgonNgu);
        if (nghia != null) {
            return nghia;
        } else {
            return _TuVung.Nghia;
        }
    }

    /**
     * Maps a sound key to its raw resource id by reading the public static int field of that name
     * on R.raw; returns 0 when no such field exists or it can't be read.
     */
    private int Getidmp3(String key) {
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
     * Shows the word dialog only when a word is given; any exception from building or showing the
     * dialog is swallowed, so a tap never crashes the quiz.
     */
    private void ShowInfo(cTuVung _tv) {
        if (_tv != null){
            try {
                Dia_TuVung dialog=new Dia_TuVung();
                dialog.showDialog(this, TuVung, globals);
            }catch (Exception ex){}

        }
    }

    /**
     * Displays the word at position vitri: updates the counter (vitri 0 with Game.Size 10 gives
     * "1/10"), writes the resolved meaning back into the word, shows the transcription and plays
     * the sound for the accent chosen in settings, then loads the picture. Returns right after the
     * counter update when the game has no word at that position.
     */
    private void ShowTuVung(int vitri) {
        textViewSoCauConLai.setText(vitri + 1 + "/" + Game.Size);

        TuVung = Game.GetTuVungDung(vitri);
        if (TuVung == null) return;
        TuVung.Nghia = GetNghia(TuVung);

        if (Setting.isPlayUs) {
            textViewPhienAmUs.setText(TuVung.US + "\n" + TuVung.Nghia);
            tantool.PlaySound(Getidmp3(TuVung.GetCodeUs()));
        } else {
            textViewPhienAmUs.setText(TuVung.UK + "\n" + TuVung.Nghia);
            tantool.PlaySound(Getidmp3(TuVung.GetCodeUk()));
        }

        try {
            // The picture is looked up by field name on R.drawable; a missing name throws, and the
            // catch loads the fallback image instead.
            Field idField = R.drawable.class.getField(TuVung.GetCodeImage());
            Picasso.with(getApplicationContext()).load(idField.getInt(null)).into(imageButtonHinhAnh);
        }catch (Exception ex){
            Picasso.with(getApplicationContext()).load(R.drawable.loadhinhbiloi).into(imageButtonHinhAnh);
        }


        // Clearing the input keeps the previous answer from carrying over to the new word.
        editTextTen.setText("");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p_game3);
        tantool = new myTool(getApplicationContext());
        globals = ((Globals) this.getApplicationContext());
        // Only an extra equal to the empty string ends the activity here; a missing extra gives
        // null and passes this check.
        if ("".equals(getIntent().getStringExtra("Chu_De"))) finish();

        List<cTuVung> tuVungs=globals.NhomTu.GetTuVungs();
        if (tuVungs==null) finish();
        Game=new cGame(tuVungs);

        Setting=new cSetting(this.getApplicationContext());

        dem = 0;
        textViewSoCauConLai = findViewById(R.id.textViewSoCauConLai);
        editTextTen = findViewById(R.id.editTextTen);
        txtTrue=findViewById(R.id.txtTrue);
        txtFalse=findViewById(R.id.txtFalse);
        textViewPhienAmUs = findViewById(R.id.txtUs);


        imageButtonHinhAnh = findViewById(R.id.imageButtonHinhAnh);
        imageButtonHinhAnh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id;
                // Tapping the picture replays the current word's sound in the chosen accent and
                // opens its detail dialog.
                if (Setting.isPlayUs) id=Getidmp3(TuVung.GetCodeUs());
                else id=Getidmp3(TuVung.GetCodeUk());
                tantool.PlaySound(id);
                ShowInfo(TuVung);
            }
        });

        imageButtonNext = findViewById(R.id.imageButtonNext);
        imageButtonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comparison ignores case and surrounding spaces, so typing " Apple " matches
                // a TE of "apple".
                String tuNhap = editTextTen.getText().toString().trim().toLowerCase();
                if (tuNhap.equals(TuVung.TE.toLowerCase())) {
                    dungs++;
                    txtTrue.setText(""+dungs);

                    txtFalse.setText(""+sais);
                    // The quiz advances only on a correct answer; for example, with Game.Size 3
                    // and dem 2, dem becomes 3 and the else branch ends the game.
                    dem++;
                    if (dem < Game.Size) ShowTuVung(dem);
                    else {
                        // Next and skip are disabled after the last word, so dem never reaches
                        // past Game.Size.
                        imageButtonNext.setEnabled(false);
                        findViewById(R.id.bntBoQua).setEnabled(false);
                        try {
                            Dia_KetQua dk=new Dia_KetQua();
                            dk.showDialog(pGame3.this,dungs, Game.Size, globals);
                        }catch (Exception ex){}

                    }
                }
                else{
                    // A wrong answer is not counted: the input is cleared and the sound is
                    // replayed as a hint, and dem stays on the same word.
                    editTextTen.setText("");
                    int id;
                    if (Setting.isPlayUs) id=Getidmp3(TuVung.GetCodeUs());
                    else id=Getidmp3(TuVung.GetCodeUk());
                    tantool.PlaySound(id);
                }
            }
        });

        Button b = findViewById(R.id.bntBackHome);
        b.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        final Button buttonBoQua=findViewById(R.id.bntBoQua);
        buttonBoQua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skipping moves on like a correct answer but counts the word in sais, and on the
                // last word it also ends the game; each position is left exactly once, by a
                // correct answer or a skip, so dungs plus sais equals Game.Size at the end.
                dem++;
                if (dem < Game.Size) {
                    ShowTuVung(dem);
                    sais++;
                }
                else {
                    sais++;
                    imageButtonNext.setEnabled(false);
                    buttonBoQua.setEnabled(false);
                    try {
                        Dia_KetQua dk=new Dia_KetQua();
                        dk.showDialog(pGame3.this,dungs, Game.Size, globals);
                    }catch (Exception ex){}
                }
                // Both totals are refreshed in either branch, so the display matches the updated
                // sais.
                txtFalse.setText(""+sais);
                txtTrue.setText(""+dungs);
            }
        });

        b = findViewById(R.id.bntNewGame3);
        b.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Resets the counters, re-enables both buttons and rebuilds the game from the same
                // tuVungs list captured in onCreate.
                dem=0;
                imageButtonNext.setEnabled(true);
                buttonBoQua.setEnabled(true);
                dungs=0;
                sais=0;
                txtTrue.setText(""+dungs);
                txtFalse.setText(""+sais);
                Game=new cGame(tuVungs);
                ShowTuVung(0);
            }
        });

        // Shows the first word once all the listeners are in place; dem is 0 at this point.
        ShowTuVung(dem);

        ImageButton bnt_thuong=findViewById(R.id.bnt_thuong);
        bnt_thuong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delegates to globals.show_thuong with this activity.
                globals.show_thuong(pGame3.this);
            }
        });
    }
}
