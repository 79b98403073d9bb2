/*
 * Click handler on the goods detail screen that passes the customer phone from the activity's
 * startData to Util.callPhone, and does nothing while startData is still null.
 */
package com.dalretia.kanjia.main;

import android.view.View;

import com.dalretia.kanjia.tool.Util;

class CallPhoneClickListener implements View.OnClickListener {
    final GoodsDetailActivity activity;

    CallPhoneClickListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (activity.startData == null) return;
        Util.callPhone(activity.context, activity.startData.getCustomerPhone());
    }
}
