/*
 * Shows a dialog that starts from the saved sound choices. Each change to the sound radio group or
 * the random checkbox updates one shared cSetting and saves it at once. Cancel or a tap outside
 * only closes the dialog, since nothing is left unsaved.
 */
package com.tortator.mypc.vegetablesandfruitsvocabulary.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.tortator.mypc.vegetablesandfruitsvocabulary.Class.cSetting;
import com.tortator.mypc.vegetablesandfruitsvocabulary.R;

/**
 * Settings dialog: US or UK sound and random word order, saved as soon as they change.
 */
public class Dia_Setting {
    public void showDialog(final Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.view_setting);
        // Read once per dialog; both listeners change and save this same object, so each save
        // keeps the other choice's current value.
        final cSetting setting = new cSetting(activity);

        RadioButton radioUs = dialog.findViewById(R.id.radioUs);
        RadioButton radioUk = dialog.findViewById(R.id.radioUk);
        // The initial check is set before the group listener is attached, so opening the dialog
        // saves nothing.
        if (setting.isPlayUs) radioUs.setChecked(true);
        else radioUk.setChecked(true);
        RadioGroup radioGroup = dialog.findViewById(R.id.radioGroupSound);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than radioUs means UK.
                setting.isPlayUs = checkedId == R.id.radioUs;
                setting.Save(activity);
            }
        });

        CheckBox checkBoxRandom = dialog.findViewById(R.id.checkBoxRandom);
        // As with the radio buttons, the saved value is shown before the listener exists, so this
        // does not trigger a save.
        checkBoxRandom.setChecked(setting.isPlayRandom);
        checkBoxRandom.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setting.isPlayRandom = isChecked;
                setting.Save(activity);
            }
        });

        Button buttonCancel = dialog.findViewById(R.id.buttonCancel);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Back or a tap outside closes the dialog like Cancel; changes are already stored.
        dialog.setCancelable(true);
        dialog.show();
    }
}
