/*
 * Click handler for the update button of the version dialog. It closes the dialog, shows a short
 * "download starting" toast, and asks VersionManage.intoDownloadManager to queue the download from
 * the VersionInfo address.
 */
package com.dalretia.kanjia.util;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.dalretia.kanjia.data.VersionInfo;
import com.dalretia.kanjia.ui.CustomDialog;

class DownloadClickListener implements View.OnClickListener {
    final VersionManage manager;
    private final CustomDialog dialog;
    private final Context context;
    private final VersionInfo info;

    DownloadClickListener(VersionManage manager, CustomDialog dialog, Context context, VersionInfo info) {
        this.manager = manager;
        this.dialog = dialog;
        this.context = context;
        this.info = info;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
        Toast.makeText(this.context, "下载开始...", Toast.LENGTH_SHORT).show();
        // The address is parsed into a URI inside intoDownloadManager, and the download itself
        // runs in the system DownloadManager.
        this.manager.intoDownloadManager(this.context, this.info.getAddress());
    }
}
