/*
 * Handles the liked-brand list response for LikeBrandFragment. It stores the next page and hands
 * successful data to updataView. For a null or failed response it shows the empty-state layout
 * instead.
 */
package com.dalretia.kanjia.main;

import android.content.Context;
import android.view.View;

import com.dalretia.kanjia.bean.LikeBrandData;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;

import org.apache.http.Header;

class LikeBrandResponseHandler extends FastJsonHttpResponseHandler {
    final LikeBrandFragment fragment;

    LikeBrandResponseHandler(LikeBrandFragment fragment, Context context, Class clazz, View view) {
        super(context, clazz, view);
        this.fragment = fragment;
    }

    /**
     * Retrying from the failure view reloads through loadData(false).
     */
    public void onFailureClick() {
        this.fragment.loadData(false);
    }

    public void onSuccess(int statusCode, Header[] headers, Object response) {
        this.handleData(statusCode, headers, (LikeBrandData)response);
    }

    public void handleData(int statusCode, Header[] headers, LikeBrandData data) {
        if(data != null && data.success()) {
            // nextPage is set before updataView runs, so the fragment already holds the new page
            // cursor when the view is rebuilt.
            this.fragment.nextPage = data.getNextPage();
            this.fragment.updataView(data);
        } else {
            this.fragment.layout_no.setVisibility(View.VISIBLE);
        }
    }
}
