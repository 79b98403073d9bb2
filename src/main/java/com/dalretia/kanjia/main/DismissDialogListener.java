/*
 * Cancel button of the delete-favorite dialog opened by FavItemLongClickListener; it only
 * dismisses the dialog and leaves the favorites list untouched.
 */
package com.dalretia.kanjia.main;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    private final Dialog dialog;
    final FavItemLongClickListener parent;

    DismissDialogListener(FavItemLongClickListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }
}
