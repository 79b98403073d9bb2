/*
 * Handles the account login response for LoginFragment. A successful reply saves any new-stock
 * value, then passes the user fields to LoginSuccData. An unsuccessful reply shows the server
 * message.
 */
package com.dalretia.kanjia.main;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.dalretia.kanjia.bean.LoginResponce;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;
import com.dalretia.kanjia.util.SharedSetting;

import org.apache.http.Header;

class LoginResponseHandler extends FastJsonHttpResponseHandler {
    final LoginFragment fragment;

    LoginResponseHandler(LoginFragment fragment, Context context, Class clazz, Dialog dialog) {
        super(context, clazz, dialog);
        this.fragment = fragment;
    }

    public void onSuccess(int statusCode, Header[] headers, Object response) {
        this.handleLoginResponse(statusCode, headers, (LoginResponce)response);
    }

    /**
     * A transport failure is only logged, with the throwable's class as the log argument; no toast
     * is shown here.
     */
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        Logger.e(throwable, responseString, new Object[]{throwable.getClass()});
    }

    public void handleLoginResponse(int statusCode, Header[] headers, LoginResponce responce) {
        // A null response does nothing.
        if(responce != null) {
            if(responce.success()) {
                // newStock is saved only when it is neither null nor empty, so an empty value
                // keeps the stored one.
                if(responce.getNewStock() != null && !"".equals(responce.getNewStock())) {
                    SharedSetting.setNewStock(this.fragment.getActivity(), responce.getNewStock());
                }

                // getData() fills the position where the third-party handler passes the user id,
                // and the user name is passed as null.
                this.fragment.LoginSuccData(responce.getData(), (String)null, responce.getHxId(), responce.getHxPsd(), responce.getHeadIcon(), responce.getSharePrice(), responce.getMyStock(), responce.getMyWealth(), responce.getLevel());
            } else {
                Toast.makeText(this.fragment.getActivity(), responce.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

    }
}
