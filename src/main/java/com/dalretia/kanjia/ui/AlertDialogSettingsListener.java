/*
 * Click listener that asks its AlertDialogFragment to start settings and then dismisses it.
 */
package com.dalretia.kanjia.ui;

import android.view.View;

class AlertDialogSettingsListener implements View.OnClickListener {
    final AlertDialogFragment fragment;

    AlertDialogSettingsListener(AlertDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // startSettings runs first, while the fragment has not yet been dismissed.
        fragment.startSettings();
        fragment.dismiss();
    }
}
