/*
 * Applies a payment type picked from a list dialog. It redraws the given layout for that payment
 * id through MainApp.payLayout, then closes the dialog.
 */
package com.dalretia.kanjia.main;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.dalretia.kanjia.ui.CustomDialog;

class PayTypeItemClickListener implements AdapterView.OnItemClickListener {
    private final RelativeLayout layout;
    private final CustomDialog dialog;
    final MainApp app;

    PayTypeItemClickListener(MainApp app, RelativeLayout layout, CustomDialog dialog) {
        this.app = app;
        this.layout = layout;
        this.dialog = dialog;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes app.payList directly, so the list shown must be in the same order as
        // payList.
        this.app.payLayout(this.layout, this.app.payList.get(position).getPayId(), false);
        this.dialog.dismiss();
    }
}
