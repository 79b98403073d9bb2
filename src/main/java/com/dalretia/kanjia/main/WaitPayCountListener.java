/*
 * Reads the unpaid-order count and updates MainApp.hasNoPay. It notifies the order-list listeners
 * only when that flag actually changes.
 */
package com.dalretia.kanjia.main;

import com.loopj.android.http.tools.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class WaitPayCountListener implements RequestListener {
    final MainApp app;

    WaitPayCountListener(MainApp app) {
        this.app = app;
    }

    public void onCompleted(int code, JSONObject object, String message, int requestId) {
        // A missing or null waitPay value leaves the flag and listeners untouched.
        if(!object.isNull("waitPay")) {
            try {
                boolean hasWaitPay = false;
                // Any count above zero counts as unpaid. For example, waitPay 0 while hasNoPay is
                // true sets the flag false and fires one notification.
                if(object.getInt("waitPay") > 0) {
                    hasWaitPay = true;
                }

                // notify listeners only when the unpaid state changes
                if(hasWaitPay != this.app.hasNoPay) {
                    this.app.hasNoPay = hasWaitPay;
                    this.app.triggerOnOrderListSizeChangeListener();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    public void onProgress(int progress, int total, int requestId) {
    }

    public void onStart() {
    }
}
