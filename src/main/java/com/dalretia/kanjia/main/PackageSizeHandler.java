/*
 * Receives package-size results on the handler's thread, updates SettingActivity's infoString with
 * the formatted external cache size, and opens dialog 3.
 */
package com.dalretia.kanjia.main;

import android.content.pm.PackageStats;
import android.os.Handler;
import android.os.Message;

//由Handler更新UI界面
class PackageSizeHandler extends Handler{
    final SettingActivity activity;

    PackageSizeHandler(SettingActivity settingActivity) {
        activity = settingActivity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // A message with what 1 carries a PackageStats under "PackageStats"; other message
                // codes are ignored.
                PackageStats data = msg.getData().getParcelable("PackageStats");
                if(data!=null){
                    if(activity.sysVersion>10){
                        activity.infoString = SettingActivity.formatFileSize(data.externalCacheSize);
                    }
                }
                // showDialogMethod(3) runs even when data is null or sysVersion is 10 or lower,
                // and infoString then keeps its earlier value.
                activity.showDialogMethod(3);
            break;
        }
    }
}
