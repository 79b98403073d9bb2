/*
 * Handles the third-party login response for LoginFragment. On success it passes the user id,
 * name, chat credentials, icon, price, stock, wealth and level from the nested data object to
 * LoginSuccData. Otherwise it shows the server message.
 */
package com.dalretia.kanjia.main;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import com.dalretia.kanjia.bean.OtherLoginResponce;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;

import org.apache.http.Header;

class OtherLoginResponseHandler extends FastJsonHttpResponseHandler {
    final LoginFragment fragment;

    OtherLoginResponseHandler(LoginFragment fragment, Context context, Class clazz, Dialog dialog) {
        super(context, clazz, dialog);
        this.fragment = fragment;
    }

    public void onSuccess(int statusCode, Header[] headers, Object response) {
        this.handleOtherLoginResponse(statusCode, headers, (OtherLoginResponce)response);
    }

    public void handleOtherLoginResponse(int statusCode, Header[] headers, OtherLoginResponce responce) {
        // A null response is ignored and shows no toast.
        if(responce != null) {
            if(responce.success()) {
                // Unlike the account login, the real user name is forwarded here. getData() is
                // read once per field, so it must be non-null whenever success() is true.
                this.fragment.LoginSuccData(responce.getData().getUserId(), responce.getData().getUserName(), responce.getData().getHxId(), responce.getData().getHxPsd(), responce.getData().getHeadIcon(), responce.getData().getSharePrice(), responce.getData().getMyStock(), responce.getData().getMyWealth(), responce.getData().getLevel());
            } else {
                Toast.makeText(this.fragment.getActivity(), responce.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

    }
}
