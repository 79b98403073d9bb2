/*
 * Response handler for the password reset request: onSuccess passes the parsed reply on, and the
 * server message is shown for both outcomes, while the forgotten password activity is closed only
 * on success.
 */
package com.dalretia.kanjia.main;

import android.content.Context;
import android.widget.Toast;

import com.dalretia.kanjia.bean.BaseResponce;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;

import org.apache.http.Header;

class ResetPwdResponseHandler extends FastJsonHttpResponseHandler<BaseResponce> {

    final ForgetPwdActivity activity;

    ResetPwdResponseHandler(ForgetPwdActivity  activity, Context context, Class<BaseResponce> cls) {
        super(context, cls);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          BaseResponce responce) {
        handleResetPwdResponse(statusCode, headers, responce);
    }

    public void handleResetPwdResponse(int statusCode, Header[] headers,
                                       BaseResponce responce) {
        // A null reply shows nothing and keeps the screen open, and a failed reply also leaves the
        // activity running after its toast.
        if (responce != null) {
            if (responce.success()) {
                Toast.makeText(activity.context, responce.getMessage(),
                        Toast.LENGTH_SHORT).show();
                activity.finish();
            } else {
                Toast.makeText(activity.context, responce.getMessage(),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
