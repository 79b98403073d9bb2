/*
 * Cancel listener registered on the version dialog. onCancel has an empty body, so a cancel
 * triggers no further action.
 */
package com.dalretia.kanjia.util;

import android.content.DialogInterface;

class VersionDialogCancelListener implements DialogInterface.OnCancelListener {
    final VersionManage manager;

    VersionDialogCancelListener(VersionManage manager) {
        this.manager = manager;
    }

    public void onCancel(DialogInterface dialog) {
    }
}
