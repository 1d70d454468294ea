package com.tortator.mypc.vegetablesandfruitsvocabulary.Class;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One game over a topic's words: a round for each word, in random order. The choices of a round
 * are its right word and three other words of the topic, in random order.
 */
public class cGame {
    public int Size;
    private final List<cTuVung> TuVungs;
    private final List<cTuVung> Rounds;

    public cGame(List<cTuVung> tuVungs) {
        TuVungs = tuVungs;
        Rounds = new ArrayList<>(tuVungs);
        Collections.shuffle(Rounds);
        Size = Rounds.size();
    }

    /**
     * The right word of round i, or null when there is no such round.
     */
    public cTuVung GetTuVungDung(int i) {
        if (i < 0 || i >= Size) return null;
        return Rounds.get(i);
    }

    /**
     * Four choices for round i, or fewer when the topic has fewer words; null when there is no
     * such round.
     */
    public List<cTuVung> GetListKetQua(int i) {
        cTuVung dung = GetTuVungDung(i);
        if (dung == null) return null;
        List<cTuVung> khac = new ArrayList<>(TuVungs);
        khac.remove(dung);
        Collections.shuffle(khac);
        List<cTuVung> ketQua = new ArrayList<>(khac.subList(0, Math.min(3, khac.size())));
        ketQua.add(dung);
        Collections.shuffle(ketQua);
        return ketQua;
    }
}
