/*
 * Cancel listener for a MainApp dialog whose onCancel body is empty, so cancelling runs nothing
 * extra.
 */
package com.dalretia.kanjia.main;

import android.content.DialogInterface;

class MainAppDialogCancelListener implements DialogInterface.OnCancelListener {
    final MainApp app;

    MainAppDialogCancelListener(MainApp app) {
        this.app = app;
    }

    public void onCancel(DialogInterface dialog) {
    }
}
