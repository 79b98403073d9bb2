/*
 * Cancel button of PicGridAdapter2's delete dialog; its only effect is closing the dialog, and the
 * grid is left unchanged.
 */
package com.dalretia.kanjia.adapter;

import android.app.Dialog;
import android.view.View;

class Pic2DialogDismissListener implements View.OnClickListener {
    final PicGridAdapter2 adapter;
    private final Dialog dialog;

    Pic2DialogDismissListener(PicGridAdapter2 adapter, Dialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        dialog.dismiss();
    }

}
