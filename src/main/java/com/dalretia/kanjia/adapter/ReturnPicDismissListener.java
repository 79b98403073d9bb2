/*
 * Closes the dialog it was built with when clicked, and leaves the first grid's picture lists
 * unchanged.
 */
package com.dalretia.kanjia.adapter;

import android.app.Dialog;
import android.view.View;

class ReturnPicDismissListener implements View.OnClickListener {
    final ReturnPicGridAdapter adapter;
    private final Dialog dialog;

    ReturnPicDismissListener(ReturnPicGridAdapter adapter, Dialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
