/*
 * Key listener for the version dialog. It consumes a first Back press (repeat count 0) by
 * returning true, so Back does not close the dialog; other keys are passed through.
 */
package com.dalretia.kanjia.util;

import android.content.DialogInterface;
import android.view.KeyEvent;

class VersionDialogKeyListener implements DialogInterface.OnKeyListener {
    final VersionManage manager;

    VersionDialogKeyListener(VersionManage manager) {
        this.manager = manager;
    }

    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
    }
}
