/*
 * Click handler that closes SettingActivity by calling finish, returning to the screen that
 * launched it.
 */
package com.dalretia.kanjia.main;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener{
    final SettingActivity activity;

    FinishOnClickListener(
            SettingActivity settingActivity) {
        activity = settingActivity;
    }

    public void onClick(View v) {
        activity.finish();
    }

}
