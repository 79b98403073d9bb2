/*
 * Click listener that opens AboutusActivity with the integer extra "from_coin" set to 9 and then
 * dismisses the CustomDialog it was built with, so one tap both navigates away and closes the
 * popup.
 */
package com.dalretia.kanjia.tool;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dalretia.kanjia.main.AboutusActivity;
import com.dalretia.kanjia.ui.CustomDialog;

class ActivityLinkClickListener implements View.OnClickListener {

    private final Context context;
    private final CustomDialog dialog;

    ActivityLinkClickListener(Context context, CustomDialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, AboutusActivity.class);
        intent.putExtra("from_coin", 9);
        context.startActivity(intent);
        // The dialog is dismissed only after startActivity returns, so the new screen is launched
        // while the dialog is still up.
        dialog.dismiss();
    }
}
