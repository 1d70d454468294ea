package com.tortator.mypc.vegetablesandfruitsvocabulary.Class;

/**
 * One word of a topic. CO is the word's code: its picture is the drawable of that name and its
 * sounds the raw resources CO_us and CO_uk. Index is its position in the topic's list, which also
 * picks its meaning.
 */
public class cTuVung {
    public String CO, TE, Nghia = "", US, UK, CT;
    public int Index;
    private final String CodeChuDe;
    private boolean Note;

    public cTuVung(String codeChuDe, int index, String co, String te, String us, String uk, String ct) {
        CodeChuDe = codeChuDe;
        Index = index;
        CO = co;
        TE = te;
        US = us;
        UK = uk;
        CT = ct;
    }

    public String GetCodeUs() {
        return CO + "_us";
    }

    public String GetCodeUk() {
        return CO + "_uk";
    }

    public String GetCodeImage() {
        return CO;
    }

    public int GetIndex() {
        return Index;
    }

    public boolean GetNote() {
        return Note;
    }

    public void SetNote(boolean note) {
        Note = note;
    }

    public String GetCodeChuDe() {
        return CodeChuDe;
    }
}
