/*
 * Handles the change-password response for ModiPwdActivity, with a Dialog passed to the base
 * handler. Any non-null response shows the server's message as a short toast. Only a successful
 * one then calls the activity's loginout(). A null response produces no feedback at all.
 */
package com.dalretia.kanjia.main;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import com.dalretia.kanjia.bean.BaseResponce;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;

import org.apache.http.Header;

class ModifyPasswordResponseHandler extends FastJsonHttpResponseHandler {
    final ModiPwdActivity activity;

    ModifyPasswordResponseHandler(ModiPwdActivity activity, Context context, Class cla, Dialog dialog){
        super(context, cla, dialog);
        this.activity = activity;
    }

    @Override
    public void onSuccess(
            int statusCode, Header[] headers, Object response) {
        handleBaseResponse(statusCode, headers, (BaseResponce) response);
    }

    public void handleBaseResponse(int statusCode, Header[] headers,
                                   BaseResponce responce) {
        if (responce != null) {
            if (responce.success()) {
                Toast.makeText(activity.context, responce.getMessage(),
                        Toast.LENGTH_SHORT).show();
                activity.loginout();
            } else {
                Toast.makeText(activity.context, responce.getMessage(),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
