/*
 * Success callback for ShowLikeFragment's refresh request. It passes the JSON, the pull-to-refresh
 * view and the refresh flag to fragment.parseJson, then hides and stops the loading overlay.
 */
package com.dalretia.kanjia.main;

import android.view.View;

import com.dalretia.kanjia.net.JsonObjectHttpResponseHandler;
import com.dalretia.kanjia.view.PullToRefreshView;

import org.apache.http.Header;
import org.json.JSONObject;

class ShowLikeRefreshHandler extends JsonObjectHttpResponseHandler{
    final ShowLikeFragment fragment;
    private final PullToRefreshView view;
    private final boolean isRefresh;

    ShowLikeRefreshHandler(ShowLikeFragment showLikeFragment,
            PullToRefreshView pullToRefreshView, boolean bl) {
        fragment = showLikeFragment;
        view = pullToRefreshView;
        isRefresh = bl;
    }

    @Override
    public void onSuccess(int i, Header[] headers, JSONObject json) {
        try {
            fragment.parseJson(view, json, isRefresh);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The overlay is dismissed after the try block, so a parsing exception, which is only
        // printed, still leaves the overlay hidden and stopped.
        fragment.layoutLoading.setVisibility(View.GONE);
        fragment.layoutLoading.stop();
    }

}
