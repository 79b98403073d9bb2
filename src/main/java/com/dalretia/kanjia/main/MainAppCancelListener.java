/*
 * Cancel listener for a MainApp dialog; it runs no code when the dialog is cancelled.
 */
package com.dalretia.kanjia.main;

import android.content.DialogInterface;

class MainAppCancelListener implements DialogInterface.OnCancelListener {
    final MainApp app;

    MainAppCancelListener(MainApp app) {
        this.app = app;
    }

    public void onCancel(DialogInterface dialog) {
    }
}
