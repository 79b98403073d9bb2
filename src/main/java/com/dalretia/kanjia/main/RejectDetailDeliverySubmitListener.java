/*
 * Submits the trimmed tracking number from edtDelivery through loadDelivery and hides the
 * keyboard. An empty entry only shows a hard-coded toast.
 */
package com.dalretia.kanjia.main;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class RejectDetailDeliverySubmitListener implements View.OnClickListener {
    final RejectDetailActivity activity;

    RejectDetailDeliverySubmitListener(RejectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Whitespace-only input counts as empty after trim and is rejected.
        if (!TextUtils.isEmpty(activity.edtDelivery.getText().toString().trim())) {
            activity.loadDelivery(activity.edtDelivery.getText().toString().trim());
            // The keyboard is hidden only on the submit path; an empty entry leaves it open.
            activity.hideKeyB();
        } else {
            Toast.makeText(activity.context, "物流单号不能为空 ", Toast.LENGTH_SHORT).show();
        }
    }
}
