/*
 * Click listener that only dismisses the AlertDialogFragment it was built with, for a button that
 * closes the dialog.
 */
package com.dalretia.kanjia.ui;

import android.view.View;

class AlertDialogDismissListener implements View.OnClickListener {
    final AlertDialogFragment fragment;

    AlertDialogDismissListener(AlertDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismiss();
    }
}
