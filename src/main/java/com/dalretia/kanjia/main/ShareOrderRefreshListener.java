/*
 * Request callback for ShareOrderFragment that does not touch the loading overlay; start and
 * progress are ignored.
 */
package com.dalretia.kanjia.main;

import com.loopj.android.http.tools.RequestListener;
import com.dalretia.kanjia.view.PullToRefreshView;

import org.json.JSONObject;

class ShareOrderRefreshListener implements RequestListener {
    final ShareOrderFragment fragment;
    private final PullToRefreshView view;
    private final boolean isRefresh;

    ShareOrderRefreshListener(ShareOrderFragment shareOrderFragment,
            PullToRefreshView pullToRefreshView, boolean bl) {
        fragment = shareOrderFragment;
        view = pullToRefreshView;
        isRefresh = bl;
    }

    public void onProgress(int arg0, int arg1, int arg2) {
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onCompleted(int i, JSONObject json, String arg3,
            int arg4) {
        try {
            // On completion, the JSON, the view and the refresh flag go to fragment.parseJson, and
            // any parsing exception is printed and swallowed.
            fragment.parseJson(view, json, isRefresh);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
