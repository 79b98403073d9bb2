/*
 * Request callback for SelectSingleActivity that changes no overlay. It ignores start and
 * progress, and on completion it forwards the JSON, the pull-to-refresh view and the refresh flag
 * to parseJson.
 */
package com.dalretia.kanjia.main;

import com.loopj.android.http.tools.RequestListener;
import com.dalretia.kanjia.view.PullToRefreshView;

import org.json.JSONObject;

class ParseJsonRequestListener implements RequestListener {
    final SelectSingleActivity  activity;

    private final PullToRefreshView view;

    private final boolean isRefresh;

    ParseJsonRequestListener(
            SelectSingleActivity selectSingleActivity, PullToRefreshView pullToRefreshView,
            boolean bl) {
        activity = selectSingleActivity;
        view = pullToRefreshView;
        isRefresh = bl;
    }

    public void onCompleted(int i, JSONObject json, String content, int len) {
        try {
            // Any exception from parseJson is printed and swallowed, so a bad reply does not
            // propagate out of the callback.
            activity.parseJson(view, json, isRefresh);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onProgress(int i, int i2, int i3) {
    }

    public void onStart() {
    }

}
