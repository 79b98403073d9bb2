/*
 * Click listener that does nothing but dismiss the CustomDialog passed to its constructor,
 * whatever view was clicked.
 */
package com.dalretia.kanjia.tool;

import android.view.View;

import com.dalretia.kanjia.ui.CustomDialog;

class CloseDialogClickListener implements View.OnClickListener {
    private final CustomDialog dialog;

    CloseDialogClickListener(CustomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
