/*
 * Closes the return-detail screen and then calls hideKeyB.
 */
package com.dalretia.kanjia.main;

import android.view.View;

class RejectDetailCloseClickListener implements View.OnClickListener {
    final RejectDetailActivity activity;

    RejectDetailCloseClickListener(RejectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // finish() does not stop this method, so hideKeyB still runs on the closing activity.
        activity.finish();
        activity.hideKeyB();
    }
}
