/*
 * Request callback for ShareOrderFragment. It shows fragment.layoutLoading when the request starts
 * and hides it on completion. It then passes the JSON, the pull-to-refresh view and the refresh
 * flag to fragment.parseJson. Progress updates are ignored.
 */
package com.dalretia.kanjia.main;

import android.view.View;

import com.loopj.android.http.tools.RequestListener;
import com.dalretia.kanjia.view.PullToRefreshView;

import org.json.JSONObject;

class ShareOrderLoadingListener implements RequestListener{
    final ShareOrderFragment fragment;
    private final PullToRefreshView view;
    private final boolean isRefresh;

    ShareOrderLoadingListener(ShareOrderFragment shareOrderFragment,
            PullToRefreshView pullToRefreshView, boolean bl) {
        fragment = shareOrderFragment;
        view = pullToRefreshView;
        isRefresh = bl;
    }

    public void onProgress(int arg0, int arg1, int arg2) {
    }

    @Override
    public void onStart() {
        fragment.layoutLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCompleted(int i, JSONObject json, String arg3, int arg4) {
        // The overlay is hidden before parsing, so it does not stay on screen when parseJson
        // throws; any exception is printed, not rethrown.
        fragment.layoutLoading.setVisibility(View.GONE);
        try {
            fragment.parseJson(view, json, isRefresh);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
