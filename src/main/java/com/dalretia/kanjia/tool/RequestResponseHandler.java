/*
 * Response handler that takes the bean parsed by FastJsonHttpResponseHandler and reports it to a
 * RequestCallBack as CommRequest.SUCCESS or CommRequest.FAIL, together with the bean's message.
 */
package com.dalretia.kanjia.tool;

import android.app.Dialog;
import android.content.Context;

import com.dalretia.kanjia.bean.BaseBean;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;

import org.apache.http.Header;

class RequestResponseHandler extends FastJsonHttpResponseHandler {

    private final CommRequest.RequestCallBack callback;

    RequestResponseHandler(Context context, Class clazz, Dialog dialog, CommRequest.RequestCallBack callback) {
        super(context, clazz, dialog);
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, Object response) {
        // The cast requires the class given to the constructor to parse into a BaseBean.
        handleResponse(statusCode, headers, (BaseBean) response);
    }

    public void handleResponse(int statusCode, Header[] headers, BaseBean response) {
        // A null response or a missing callback produces no onResult call at all, so callers
        // cannot count on one for every request.
        if (response != null && callback != null) {
            if (response.success())
                callback.onResult(CommRequest.SUCCESS, response.getMessage());
            else
                callback.onResult(CommRequest.FAIL, response.getMessage());
        }
    }
}
