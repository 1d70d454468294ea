/*
 * Lists the open topic's words from globals.NhomTu. Before binding, it marks each word noted or
 * not from the topic's notes file and applies any translation the user proposed. The adapter gets
 * the words, their positions 0 to n - 1, the topic code and the globals.
 */
package com.tortator.mypc.vegetablesandfruitsvocabulary;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.tortator.mypc.vegetablesandfruitsvocabulary.Adapter.aListTuVung;
import com.tortator.mypc.vegetablesandfruitsvocabulary.Class.cTuVung;
import com.tortator.mypc.vegetablesandfruitsvocabulary.Class.myTool;

import java.util.List;

/**
 * Every word of the open topic, whose code arrives as the "Chu_De" extra, with its note state.
 */
public class pListTuVung extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p_list_tu_vung);
        Globals globals = (Globals) getApplicationContext();
        String codeChuDe = getIntent().getStringExtra("Chu_De");
        myTool tantool = new myTool(this);

        // Expects globals.NhomTu to be set with its word list before this screen starts. The words
        // are changed in place, so the shared topic object sees the new note and meaning values.
        List<cTuVung> TuVungs = globals.NhomTu.GetTuVungs();
        // Null when the topic has never had notes; isInNotes then gives false for every word.
        List<Integer> Notes = tantool.GetNotes(codeChuDe);
        for (cTuVung tuVung : TuVungs) {
            tuVung.SetNote(tantool.isInNotes(tuVung.GetIndex(), Notes));
            String nghia = tantool.GetNghiaTuVung(tuVung.CO, globals.CodeNgonNgu);
            // A proposed translation replaces the meaning; without one the word keeps whatever
            // Nghia it already had.
            if (nghia != null) tuVung.Nghia = nghia;
        }

        ListView list = findViewById(R.id.listViewTuVung);
        // GetIndex gives positions 0 to size - 1 in list order, matching each word's Index as
        // GetTuVungs assigns it.
        list.setAdapter(new aListTuVung(this, this, TuVungs, tantool.GetIndex(TuVungs), codeChuDe, globals));

        Button b = findViewById(R.id.bntBackHome);
        b.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }
}
