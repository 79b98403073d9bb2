/*
 * Text HTTP response handler that logs the response body through Logger only when the status is
 * 200; failures and any other success code are ignored without output.
 */
package com.dalretia.kanjia.tool;

import com.loopj.android.http.TextHttpResponseHandler;
import com.orhanobut.logger.Logger;

import org.apache.http.Header;

class RegistrationIdResponseHandler extends TextHttpResponseHandler {

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        if (statusCode == 200) {
            Logger.i(responseString);
        }
    }
}
