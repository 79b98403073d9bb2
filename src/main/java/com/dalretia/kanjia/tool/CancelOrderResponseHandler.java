/*
 * Handles the reply to a cancel-order request after the parent handler has parsed it into a
 * BaseBean. On each successful response it dismisses the dialog first. Then, if a bean arrived and
 * a callback was supplied, the callback gets SUCCESS or FAIL together with the server's message,
 * depending on bean.success().
 */
package com.dalretia.kanjia.tool;

import android.app.Dialog;
import android.content.Context;

import com.dalretia.kanjia.bean.BaseBean;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;

import org.apache.http.Header;

class CancelOrderResponseHandler extends FastJsonHttpResponseHandler {

    final CancelOrderClickListener cancelListener;

    private final Dialog dialog;
    private final CommRequest.RequestCallBack callback;

    CancelOrderResponseHandler(CancelOrderClickListener cancelListener, Context context, @SuppressWarnings("rawtypes") Class clazz, Dialog dialog, CommRequest.RequestCallBack callback) {
        super(context, clazz);
        this.cancelListener = cancelListener;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int status, Header[] headers, Object object) {
        BaseBean bean = (BaseBean) object;
        handleBean(status, headers, bean);
    }

    public void handleBean(int status, Header[] arg1, BaseBean bean) {
        dialog.dismiss();
        // A null bean ends handling right after the dismissal, so the callback is not called at
        // all in that case.
        if (bean == null) {
            return;
        }
        if (callback != null) {
            if (bean.success()) {
                callback.onResult(CommRequest.SUCCESS, bean.getMessage());
            } else {
                callback.onResult(CommRequest.FAIL, bean.getMessage());
            }
        }

    }
}
