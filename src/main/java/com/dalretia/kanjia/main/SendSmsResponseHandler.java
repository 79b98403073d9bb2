/*
 * Response handler for the SMS code request: onSuccess passes the parsed reply on, and a
 * successful reply starts a resend countdown on the activity before the server message is shown.
 */
package com.dalretia.kanjia.main;

import android.content.Context;
import android.widget.Toast;

import com.dalretia.kanjia.bean.BaseResponce;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;

import org.apache.http.Header;

class SendSmsResponseHandler extends FastJsonHttpResponseHandler<BaseResponce> {

    final ForgetPwdActivity activity;

    SendSmsResponseHandler(ForgetPwdActivity  activity, Context context, Class<BaseResponce> cls) {
        super(context, cls);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          BaseResponce responce) {
        handleSendSmsResponse(statusCode, headers, responce);
    }

    public void handleSendSmsResponse(int statusCode, Header[] headers,
                                      BaseResponce responce) {
        if (responce != null) {
            if (responce.success()) {
                // ResendCountDown is an inner class, so it is built with activity.new; 60 * 1000
                // ms in total with 1000 ms steps gives a one-minute countdown ticking each second.
                activity.time = activity.new ResendCountDown(60 * 1000, 1000);
                activity.time.start();
            }
            Toast.makeText(activity.context, responce.getMessage(),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
