/*
 * Dismisses the CustomDialog it was built with whenever the view it is set on is clicked.
 */
package com.dalretia.kanjia.main;

import android.view.View;

import com.dalretia.kanjia.ui.CustomDialog;

class DialogDismissClickListener implements View.OnClickListener {
    private final CustomDialog dialog;
    final MainApp app;

    DialogDismissClickListener(MainApp app, CustomDialog dialog) {
        this.app = app;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
