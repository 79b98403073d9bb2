/*
 * Response handler for the getback password request, built with a dialog passed to the base class.
 * A successful reply starts a thread running DelayedSuccessTask, which calls the activity's
 * sendSuccess on the UI thread one second later. A failed reply shows the server message.
 */
package com.dalretia.kanjia.main;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import com.dalretia.kanjia.bean.BaseResponce;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;

import org.apache.http.Header;

class GetbackResponseHandler extends FastJsonHttpResponseHandler<BaseResponce> {

    final GetbackPwdActivity activity;

    GetbackResponseHandler(GetbackPwdActivity  activity, Context context, Class<BaseResponce> cls, Dialog dialog) {
        super(context, cls, dialog);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          BaseResponce responce) {
        handleGetbackResponse(statusCode, headers, responce);
    }

    public void handleGetbackResponse(int statusCode, Header[] headers,
                                      BaseResponce responce) {
        if (responce != null) {
            if (responce.success()) {
                // The delay runs on its own thread so that the one-second sleep does not block the
                // UI thread.
                new Thread(new DelayedSuccessTask(this)).start();
            } else {
                Toast.makeText(activity.context, responce.getMessage(),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
