/*
 * Toggles a checkbox in SettingActivity on each click. It gives haptic and click-sound feedback,
 * flips activity.ischeck, and swaps the checkbox's left compound drawable between the pressed and
 * plain images. It then stores the new state as 1 or 0 under the "isAttetion" key of settingsUser.
 */
package com.dalretia.kanjia.main;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.HapticFeedbackConstants;
import android.view.SoundEffectConstants;
import android.view.View;

import com.dalretia.kanjia.R;

/**
 * 按钮监听
 */
class CheckBoxClickListener implements View.OnClickListener {
    private final int      type;

    final SettingActivity activity;

    CheckBoxClickListener(
            SettingActivity settingActivity, int i) {
        activity = settingActivity;
        type = i;
    }

    public void onClick(View v) {
        v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, 0);
        v.playSoundEffect(SoundEffectConstants.CLICK);
        SharedPreferences.Editor ed = activity.settingsUser.edit();
        // ischeck is the in-memory state and the stored int mirrors it; for example, a click while
        // ischeck is false shows the pressed image and stores 1.
        if (!activity.ischeck) {
            Drawable drawable = activity.getResources().getDrawable(
                    R.drawable.login_checkbox_press);
            // setCompoundDrawables draws with the bounds as given, so they are set to the
            // drawable's minimum size first; without bounds the image would not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            activity.checkBox.setCompoundDrawables(drawable, null, null, null);
            activity.ischeck = true;
            ed.putInt("isAttetion", 1);
            // commit writes the preference synchronously, before onClick returns.
            ed.commit();
        } else {
            Drawable drawable = activity.getResources().getDrawable(
                    R.drawable.login_checkbox);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            activity.checkBox.setCompoundDrawables(drawable, null, null, null);
            activity.ischeck = false;
            ed.putInt("isAttetion", 0);
            ed.commit();
        }
        if (type == 1) {
            
        }
    }
}
