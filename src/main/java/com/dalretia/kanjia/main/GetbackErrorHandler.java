/*
 * Response handler for a getback password request that reports only failures: onSuccess passes the
 * parsed reply on, and a reply whose success check fails shows its message as a toast.
 */
package com.dalretia.kanjia.main;

import android.content.Context;
import android.widget.Toast;

import com.dalretia.kanjia.bean.BaseResponce;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;

import org.apache.http.Header;

class GetbackErrorHandler extends FastJsonHttpResponseHandler<BaseResponce> {

    final GetbackPwdActivity activity;

    GetbackErrorHandler(GetbackPwdActivity  activity, Context context, Class<BaseResponce> cls) {
        super(context, cls);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          BaseResponce responce) {
        handleGetbackError(statusCode, headers, responce);
    }

    public void handleGetbackError(int statusCode, Header[] headers,
                                   BaseResponce responce) {
        // Both a null reply and a successful one do nothing here, so success produces no visible
        // result from this handler.
        if (responce != null) {
            if (!responce.success()) {
                Toast.makeText(activity.context, responce.getMessage(),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
