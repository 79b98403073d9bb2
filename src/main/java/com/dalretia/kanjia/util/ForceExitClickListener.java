/*
 * Click handler for the cancel button of the version dialog. For a type 3 update it dismisses the
 * dialog, finishes the hosting activity and asks MainApp to clear all activities. For any other
 * type it only dismisses the dialog.
 */
package com.dalretia.kanjia.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.dalretia.kanjia.data.VersionInfo;
import com.dalretia.kanjia.main.MainApp;
import com.dalretia.kanjia.ui.CustomDialog;

class ForceExitClickListener implements View.OnClickListener {
    final VersionManage manager;
    private final VersionInfo info;
    private final CustomDialog dialog;
    private final Context context;

    ForceExitClickListener(VersionManage manager, VersionInfo info, CustomDialog dialog, Context context) {
        this.manager = manager;
        this.info = info;
        this.dialog = dialog;
        this.context = context;
    }

    public void onClick(View view) {
        if (this.info.getType() == 3) {
            this.dialog.dismiss();
            ((Activity) this.context).finish();
            MainApp.getAppInstance().clearAllActivity();
            return;
        }
        this.dialog.dismiss();
    }
}
