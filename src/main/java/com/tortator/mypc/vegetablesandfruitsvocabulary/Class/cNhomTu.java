package com.tortator.mypc.vegetablesandfruitsvocabulary.Class;

import java.util.List;

/**
 * A topic: its code, name and picture (a drawable name), the meanings of its words in the chosen
 * language (by word Index) and, once its word screen has opened, its word list.
 */
public class cNhomTu {
    public String Code, Name, DrawableId;
    private List<String> Ngias;
    private List<cTuVung> TuVungs;

    public List<String> GetNgias() {
        return Ngias;
    }

    public void SetNgias(List<String> ngias) {
        Ngias = ngias;
    }

    public List<cTuVung> GetTuVungs() {
        return TuVungs;
    }

    public void SetTuVungs(List<cTuVung> tuVungs) {
        TuVungs = tuVungs;
    }
}
