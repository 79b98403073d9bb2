/*
 * Click handler that only finishes ShowMyOrderActivity, with no return-home call as in
 * CloseOrderClickListener.
 */
package com.dalretia.kanjia.main;

import android.view.View;

class FinishActivityClickListener implements View.OnClickListener {

    final ShowMyOrderActivity activity;

    FinishActivityClickListener(ShowMyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
