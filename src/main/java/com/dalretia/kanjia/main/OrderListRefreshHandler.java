/*
 * Receives the JSON reply to an order-list request and hands it to ShowOrderFragment.parseJson,
 * together with the pull-to-refresh view and the refresh flag given at construction. Any Exception
 * from parsing is printed and swallowed, so the loading overlay is still hidden and its animation
 * stopped afterwards.
 */
package com.dalretia.kanjia.main;

import android.view.View;

import com.dalretia.kanjia.net.JsonObjectHttpResponseHandler;
import com.dalretia.kanjia.ui.CustomClipLoading;
import com.dalretia.kanjia.view.PullToRefreshView;

import org.apache.http.Header;
import org.json.JSONObject;

class OrderListRefreshHandler extends JsonObjectHttpResponseHandler {
    private final boolean refresh;
    private final PullToRefreshView refreshView;
    final ShowOrderFragment fragment;

    OrderListRefreshHandler(ShowOrderFragment owner, PullToRefreshView pullToRefreshView, boolean isChane) {
        this.fragment = owner;
        this.refreshView = pullToRefreshView;
        // isChane becomes the refresh flag and is passed to parseJson unchanged.
        this.refresh = isChane;
    }


    @SuppressWarnings("deprecation")
    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          JSONObject response) {
        try {
            fragment.parseJson(refreshView, response, refresh);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // layoutLoading is hidden, then cast to CustomClipLoading so that its stop method can be
        // called.
        fragment.layoutLoading.setVisibility(View.GONE);
        ((CustomClipLoading) fragment.layoutLoading).stop();
    }
}
