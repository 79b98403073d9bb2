/*
 * Cancel button of PicGridAdapter's delete dialog; its only effect is closing the dialog, and the
 * grid is left unchanged.
 */
package com.dalretia.kanjia.adapter;

import android.app.Dialog;
import android.view.View;

class PicDialogDismissListener implements View.OnClickListener {
    final PicGridAdapter adapter;
    private final Dialog dialog;

    PicDialogDismissListener(PicGridAdapter adapter, Dialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        dialog.dismiss();
    }

}
