/*
 * Click handler that dismisses the dialog passed to its constructor.
 */
package com.dalretia.kanjia.tool;

import android.app.Dialog;
import android.view.View;

 class DismissOnClickListener implements View.OnClickListener {

    private final Dialog dialog;

    DismissOnClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

    }
}
