/*
 * Click handler for a dialog button that only dismisses that dialog; the fragment it holds is not
 * read in onClick.
 */
package com.dalretia.kanjia.main;

import android.app.Dialog;
import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {
    private final Dialog dialog;

    final ShowOrderFragment fragment;

    CancelDialogClickListener(ShowOrderFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
