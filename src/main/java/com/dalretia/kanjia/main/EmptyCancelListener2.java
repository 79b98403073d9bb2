/*
 * Cancel callback bound to SettingActivity; onCancel performs no action, so cancelling the dialog
 * changes no activity state.
 */
package com.dalretia.kanjia.main;

import android.content.DialogInterface;

class EmptyCancelListener2 implements DialogInterface.OnCancelListener {
    final SettingActivity activity;

    EmptyCancelListener2(
            SettingActivity settingActivity) {
        activity = settingActivity;
    }

    public void onCancel(DialogInterface dialog) {
    }
}
