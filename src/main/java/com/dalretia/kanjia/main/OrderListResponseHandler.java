/*
 * Has the same body as OrderListRefreshHandler. It passes the JSON reply, the pull-to-refresh view
 * and the refresh flag to ShowOrderFragment.parseJson. A parsing Exception is printed and
 * swallowed, so the loading overlay is still hidden and stopped.
 */
package com.dalretia.kanjia.main;

import android.view.View;

import com.dalretia.kanjia.net.JsonObjectHttpResponseHandler;
import com.dalretia.kanjia.ui.CustomClipLoading;
import com.dalretia.kanjia.view.PullToRefreshView;

import org.apache.http.Header;
import org.json.JSONObject;

class OrderListResponseHandler extends JsonObjectHttpResponseHandler {
    private final boolean refresh;
    private final PullToRefreshView refreshView;
    final ShowOrderFragment fragment;

    OrderListResponseHandler(ShowOrderFragment owner, PullToRefreshView pullToRefreshView, boolean isChane) {
        this.fragment = owner;
        this.refreshView = pullToRefreshView;
        // The constructor's isChane argument is stored as the refresh flag and is forwarded to
        // parseJson as is.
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
        // The overlay is hidden before the cast to CustomClipLoading stops its animation.
        fragment.layoutLoading.setVisibility(View.GONE);
        ((CustomClipLoading) fragment.layoutLoading).stop();
    }
}
