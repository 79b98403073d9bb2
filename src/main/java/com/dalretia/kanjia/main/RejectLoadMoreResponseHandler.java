package com.dalretia.kanjia.main;

import android.content.Context;

import com.dalretia.kanjia.bean.ReturnGoodsResponce;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;

import org.apache.http.Header;

/**
 * Handles the reply when the return list loads its next page. A successful reply goes to
 * successLoadData; a failed or null reply is dropped silently. The error-state retry calls
 * loadMorePage.
 */
class RejectLoadMoreResponseHandler extends FastJsonHttpResponseHandler<ReturnGoodsResponce> {
    final RejectActivity activity;

    RejectLoadMoreResponseHandler(RejectActivity activity, Context context, Class<ReturnGoodsResponce> clazz) {
        super(context, clazz);
        this.activity = activity;
    }

    @Override
    public void onFailureClick() {
        // Retry reloads the next page, not the first page.
        activity.loadMorePage();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, ReturnGoodsResponce responce) {
        handleLoadMoreResponse(statusCode, headers, responce);
    }

    public void handleLoadMoreResponse(int statusCode, Header[] headers, ReturnGoodsResponce responce) {
        if (responce != null) {
            if (responce.success()) {
                // Uses the same successLoadData as the refresh reply, so that method handles both
                // cases.
                activity.successLoadData(responce);
            }
        }
    }
}
