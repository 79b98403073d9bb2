/*
 * Closes the given dialog without touching the second grid's path or bitmap lists.
 */
package com.dalretia.kanjia.adapter;

import android.app.Dialog;
import android.view.View;

class ReturnPicGrid2DismissListener implements View.OnClickListener {
    final ReturnPicGridAdapter2 adapter;
    private final Dialog dialog;

    ReturnPicGrid2DismissListener(ReturnPicGridAdapter2 adapter, Dialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
