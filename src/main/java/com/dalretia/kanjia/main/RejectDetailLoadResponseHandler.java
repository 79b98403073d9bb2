/*
 * Handles the return-detail reply. It hides the spinner and, on success, passes the data to
 * updateView. The refresh flag given at construction is kept for both updateView and retry.
 */
package com.dalretia.kanjia.main;

import android.content.Context;
import android.view.View;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.bean.ReturnGoodsDetailResponce;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;

import org.apache.http.Header;

class RejectDetailLoadResponseHandler extends FastJsonHttpResponseHandler<ReturnGoodsDetailResponce> {
    final RejectDetailActivity activity;
    /**
     * Passed on unchanged, so a retry repeats the same kind of load.
     */
    private final boolean refresh;

    RejectDetailLoadResponseHandler(RejectDetailActivity activity, Context context, Class<ReturnGoodsDetailResponce> clazz, boolean refresh) {
        super(context, clazz);
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onFailureClick() {
        // Retry reloads with the same refresh mode as the first request.
        activity.loadData(refresh);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, ReturnGoodsDetailResponce responce) {
        handleDetailResponse(statusCode, headers, responce);
    }

    public void handleDetailResponse(int statusCode, Header[] headers, ReturnGoodsDetailResponce responce) {
        // The spinner is hidden before the null and success checks, so it disappears on every
        // reply.
        activity.findViewById(R.id.progressBar1).setVisibility(View.GONE);
        if (responce != null) {
            // A failed or null reply leaves the view as it was and shows no message.
            if (responce.success()) {
                activity.updateView(responce,refresh);
            }
        }
    }
}
