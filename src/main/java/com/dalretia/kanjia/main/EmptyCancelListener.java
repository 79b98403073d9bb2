/*
 * Cancel listener for a MeFragment dialog whose onCancel does nothing beyond the dialog's default
 * closing.
 */
package com.dalretia.kanjia.main;

import android.content.DialogInterface;

class EmptyCancelListener implements DialogInterface.OnCancelListener {
    final MeFragment fragment;

    EmptyCancelListener(MeFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
