/*
 * Click handler for a dialog on the liked-posts fragment that only dismisses the dialog; the
 * stored fragment is not read.
 */
package com.dalretia.kanjia.main;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    private final Dialog dialog;

    final ShowLikeFragment fragment;

    DismissDialogClickListener(ShowLikeFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
