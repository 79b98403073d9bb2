/*
 * Back button handler for the forgotten password screen that just finishes that activity.
 */
package com.dalretia.kanjia.main;

import android.view.View;

class ForgetPwdBackListener implements View.OnClickListener {
    final ForgetPwdActivity activity;

    ForgetPwdBackListener(ForgetPwdActivity  activity) {
        this.activity = activity;
    }

    public void onClick(View arg0) {
        activity.finish();
    }
}
