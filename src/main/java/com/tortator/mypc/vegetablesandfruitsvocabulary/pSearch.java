/*
 * Builds one flat list of every topic's words when created, reading each topic's raw data anew
 * rather than using the lists in globals. Each word gets its note state and meaning. Every text
 * change then filters that list by the word text and binds a new adapter with the matches.
 */
package com.tortator.mypc.vegetablesandfruitsvocabulary;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.tortator.mypc.vegetablesandfruitsvocabulary.Adapter.aSearch;
import com.tortator.mypc.vegetablesandfruitsvocabulary.Class.cNhomTu;
import com.tortator.mypc.vegetablesandfruitsvocabulary.Class.cTuVung;
import com.tortator.mypc.vegetablesandfruitsvocabulary.Class.myTool;

import java.util.ArrayList;
import java.util.List;

/**
 * Search over the words of every topic. Each word keeps its topic code, note state and meaning,
 * and the list shows those whose word holds the typed text.
 */
public class pSearch extends AppCompatActivity {
    /**
     * Filled once in onCreate and never changed afterwards; Search only reads it.
     */
    private final List<cTuVung> TuVungs = new ArrayList<>();
    private Globals globals;
    private ListView listView;

    private void Search(String text) {
        // Leading and trailing spaces are ignored and the match ignores case. Empty or blank input
        // matches every word, since every string contains "".
        String tu = text.trim().toLowerCase();
        List<cTuVung> ketQua = new ArrayList<>();
        for (cTuVung tuVung : TuVungs)
            if (tuVung.TE.toLowerCase().contains(tu)) ketQua.add(tuVung);
        // A new adapter is built on each call instead of updating the old one.
        listView.setAdapter(new aSearch(this, R.layout.dong_note, ketQua, globals));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p_search);
        globals = (Globals) getApplicationContext();
        myTool tantool = new myTool(this);

        // Expects globals.NhomTus to be loaded before this screen opens. Topics without raw data
        // give null and are skipped.
        for (cNhomTu nhomTu : globals.NhomTus) {
            List<cTuVung> tuVungs = tantool.GetTuVungs(nhomTu.Code);
            if (tuVungs == null) continue;
            List<Integer> notes = tantool.GetNotes(nhomTu.Code);
            // The topic's meanings in the chosen language, by word Index; may be null when not
            // loaded.
            List<String> nghias = nhomTu.GetNgias();
            for (cTuVung tuVung : tuVungs) {
                tuVung.SetNote(tantool.isInNotes(tuVung.GetIndex(), notes));
                String nghia = tantool.GetNghiaTuVung(tuVung.CO, globals.CodeNgonNgu);
                // A proposed translation wins. Otherwise the topic meaning at the word's Index is
                // used only if the list is long enough: with 5 meanings, Index 4 is used but Index
                // 5 is skipped. If neither exists, Nghia stays "".
                if (nghia == null && nghias != null && nghias.size() > tuVung.Index)
                    nghia = nghias.get(tuVung.Index);
                if (nghia != null) tuVung.Nghia = nghia;
            }
            // Words from all topics are kept in topic order, then word order.
            TuVungs.addAll(tuVungs);
        }

        listView = findViewById(R.id.listViewSearch);
        EditText editTextSearch = findViewById(R.id.editTextSearch);
        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filtering happens after the change is applied, so it sees the full new text.
                Search(s.toString());
            }
        });
        // Shows every word before anything is typed.
        Search("");

        Button b = findViewById(R.id.bntBackHome);
        b.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }
}
