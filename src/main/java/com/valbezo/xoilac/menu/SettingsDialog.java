/*
 * Builds its controls from the default SharedPreferences and writes each change back at once, so
 * ArcDetailFragment picks up the night view the next time it builds a view and the text size the
 * next time it shows a body. The dialog holds no state of its own.
 */
package com.valbezo.xoilac.menu;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.valbezo.xoilac.R;

// Reading options: night view and text size, saved in the default preferences as soon as they change.
public class SettingsDialog extends DialogFragment {
    public static SettingsDialog newInstance() {
        return new SettingsDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dialogView = inflater.inflate(R.layout.dialog_settings, container, false);
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());

        SwitchCompat nightSwitch = (SwitchCompat) dialogView.findViewById(R.id.swnightview);
        // Unset means day view.
        nightSwitch.setChecked(prefs.getBoolean("setting_is_night_view", false));
        nightSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // commit writes synchronously before the listener returns.
                prefs.edit().putBoolean("setting_is_night_view", isChecked).commit();
            }
        });

        ((RadioButton) dialogView.findViewById(prefs.getInt("setting_textsize", 20) == 30 ? R.id.rbtextlarge : R.id.rbtextsmall)).setChecked(true);
        ((RadioGroup) dialogView.findViewById(R.id.rgtextsize)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // There are only two sizes: the large button maps to 30 and any other checked id
                // to 20. The initial check uses the same rule, so 30 selects large and anything
                // else selects small.
                prefs.edit().putInt("setting_textsize", checkedId == R.id.rbtextlarge ? 30 : 20).commit();
            }
        });

        dialogView.findViewById(R.id.btnsettingsclose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return dialogView;
    }
}
