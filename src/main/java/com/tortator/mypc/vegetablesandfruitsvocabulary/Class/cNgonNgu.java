package com.tortator.mypc.vegetablesandfruitsvocabulary.Class;

/**
 * A language the meanings can be shown in. Mess1 and Mess2 are the notes of the proposal dialog,
 * written in that language.
 */
public class cNgonNgu {
    public String Code, Name, NameEn, Mess1, Mess2;
}
