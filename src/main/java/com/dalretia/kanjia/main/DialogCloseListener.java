/*
 * Close-button handler for a SettingActivity CustomDialog; it always dismisses the dialog, and for
 * type 1 it also finishes the activity.
 */
package com.dalretia.kanjia.main;

import android.view.View;

import com.dalretia.kanjia.ui.CustomDialog;

class DialogCloseListener implements View.OnClickListener{
    final SettingActivity activity;
    private final int type;
    private final CustomDialog dialog;

    DialogCloseListener(SettingActivity settingActivity, int i,
            CustomDialog customDialog) {
        activity = settingActivity;
        type = i;
        dialog = customDialog;
    }

    public void onClick(View v) {
        if (type == 1) {
            // The dialog is dismissed before finish so it is not left attached to the finishing
            // activity's window.
            dialog.dismiss();
            activity.finish();
        } else {
            dialog.dismiss();
        }
    }

}
