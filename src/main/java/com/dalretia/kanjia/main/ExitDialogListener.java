/*
 * Button handler for a MeFragment CustomDialog. Every mode dismisses the dialog, and mode 1 also
 * finishes the activity hosting the fragment, closing that screen.
 */
package com.dalretia.kanjia.main;

import android.view.View;

import com.dalretia.kanjia.ui.CustomDialog;

class ExitDialogListener implements View.OnClickListener {
    final MeFragment fragment;
    private final int mode;
    private final CustomDialog dialog;

    ExitDialogListener(MeFragment fragment, int mode, CustomDialog dialog){
        this.fragment = fragment;
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        if (mode == 1) {
            dialog.dismiss();
            fragment.getActivity().finish();
        } else {
            dialog.dismiss();
        }
    }
}
