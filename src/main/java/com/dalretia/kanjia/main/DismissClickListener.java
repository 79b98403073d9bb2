/*
 * Click handler that only dismisses the CustomDialog it was built with; the click does not use the
 * app reference.
 */
package com.dalretia.kanjia.main;

import android.view.View;

import com.dalretia.kanjia.ui.CustomDialog;

class DismissClickListener implements View.OnClickListener {
    final MainApp app;
    private final CustomDialog dialog;

    DismissClickListener(MainApp app, CustomDialog dialog){
        this.app = app;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
