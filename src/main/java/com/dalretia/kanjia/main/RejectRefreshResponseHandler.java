package com.dalretia.kanjia.main;

import android.content.Context;
import android.view.View;

import com.dalretia.kanjia.bean.ReturnGoodsResponce;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;

import org.apache.http.Header;

/**
 * Handles the reply when the return list reloads from the start. Success goes to successLoadData,
 * and retry calls loadBigPage.
 */
class RejectRefreshResponseHandler extends FastJsonHttpResponseHandler<ReturnGoodsResponce> {
    final RejectActivity activity;

    RejectRefreshResponseHandler(RejectActivity activity, Context context, Class<ReturnGoodsResponce> clazz, View container) {
        // The container view goes to the three-argument base constructor, unlike the load-more
        // handler, which passes none.
        super(context, clazz, container);
        this.activity = activity;
    }

    @Override
    public void onFailureClick() {
        // Retry starts the full reload again.
        activity.loadBigPage();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, ReturnGoodsResponce responce) {
        handleRefreshResponse(statusCode, headers, responce);
    }

    public void handleRefreshResponse(int statusCode, Header[] headers, ReturnGoodsResponce responce) {
        if (responce != null) {
            // A non-success reply leaves the list unchanged and shows no message.
            if (responce.success()) {
                activity.successLoadData(responce);
            }
        }
    }
}
