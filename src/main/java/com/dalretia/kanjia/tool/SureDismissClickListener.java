/*
 * Click listener whose only action is to dismiss the Dialog supplied to its constructor, whichever
 * view is clicked.
 */
package com.dalretia.kanjia.tool;

import android.app.Dialog;
import android.view.View;

class SureDismissClickListener implements View.OnClickListener {

    private final Dialog dialog;

    SureDismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
