/*
 * Passes a MainApp refresh-time callback to RejectDetailActivity.timeEnd, along with the TextView
 * captured when this callback was built.
 */
package com.dalretia.kanjia.main;

import android.widget.TextView;

class RejectDetailTimeCallback implements MainApp.RefreshViewTimeCallBack {
    final RejectDetailActivity activity;
    private final TextView timeView;

    RejectDetailTimeCallback(RejectDetailActivity activity, TextView timeView) {
        this.activity = activity;
        this.timeView = timeView;
    }

    @Override
    public void callback() {
        activity.timeEnd(timeView);
    }
}
