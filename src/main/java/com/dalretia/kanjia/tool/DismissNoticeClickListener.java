/*
 * Click listener that dismisses the plain Dialog given at construction, regardless of which view
 * triggered the click.
 */
package com.dalretia.kanjia.tool;

import android.app.Dialog;
import android.view.View;

class DismissNoticeClickListener implements View.OnClickListener {

    private final Dialog dialog;

    DismissNoticeClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
