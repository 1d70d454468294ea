/*
 * Loads the two sound choices from the private "setting" preferences when built, and writes both
 * back on Save. Callers change the public fields first, then call Save.
 */
package com.tortator.mypc.vegetablesandfruitsvocabulary.Class;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The saved play choices: US sound (else UK) and random word order. Dia_Setting changes them.
 */
public class cSetting {
    public boolean isPlayUs;
    public boolean isPlayRandom;

    public cSetting(Context context) {
        SharedPreferences pref = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
        // With nothing saved yet, US sound is on and random order is off.
        isPlayUs = pref.getBoolean("isPlayUs", true);
        isPlayRandom = pref.getBoolean("isPlayRandom", false);
    }

    public void Save(Context context) {
        // Rewrites both keys on every save; apply stores them in the background without waiting.
        context.getSharedPreferences("setting", Context.MODE_PRIVATE).edit()
                .putBoolean("isPlayUs", isPlayUs)
                .putBoolean("isPlayRandom", isPlayRandom)
                .apply();
    }
}
