/*
 * Main-thread handler that takes package storage stats for MeFragment and then opens its cache
 * dialog. Message 1 carries a PackageStats under "PackageStats". When present and sysVersion is
 * above 10, the external cache size is formatted into infoString first.
 */
package com.dalretia.kanjia.main;

import android.content.pm.PackageStats;
import android.os.Handler;
import android.os.Message;

class CacheSizeHandler extends Handler {
    final MeFragment fragment;

    CacheSizeHandler(MeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                PackageStats pStats = msg.getData().getParcelable(
                        "PackageStats");
                if (pStats != null) { // 判断Android版本
                    if (fragment.sysVersion > 10) {
                        // 外部存储缓存
                        fragment.infoString = MeFragment.formatFileSize(pStats.externalCacheSize);
                    }
                }
                // This runs even when no stats arrived, so the dialog then shows the earlier
                // infoString.
                fragment.showDialogMethod(3);
                break;
            default:
                break;
        }
    }
}
