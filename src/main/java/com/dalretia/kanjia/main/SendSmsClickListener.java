/*
 * Click handler that keeps the phone number given at construction and passes it to
 * ForgetPwdActivity.sendSMS on every tap.
 */
package com.dalretia.kanjia.main;

import android.view.View;

class SendSmsClickListener implements View.OnClickListener {
    private final String phone;
    final ForgetPwdActivity activity;

    SendSmsClickListener(ForgetPwdActivity  activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    public void onClick(View arg0) {
        activity.sendSMS(phone);
    }
}
