/*
 * Dialog key filter for SettingActivity. When it is built with type 1, it consumes the first Back
 * press so the dialog stays open. For other types, other keys, or repeated events, it lets the
 * default handling run.
 */
package com.dalretia.kanjia.main;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener2 implements DialogInterface.OnKeyListener{
    private final int type;
    final SettingActivity activity;

    BackKeyListener2(
            SettingActivity settingActivity, int i) {
        activity = settingActivity;
        type = i;
    }

    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            // Returning true marks the event as handled, so the dialog does not cancel; repeated
            // Back events, with a repeat count above zero, are never consumed.
            if (type == 1) {
                return true;
            }
            return false;
        }
        return false;
    }

}
