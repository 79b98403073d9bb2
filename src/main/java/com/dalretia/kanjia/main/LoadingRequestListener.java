/*
 * Request callback for SelectSingleActivity. It shows the loading overlay when the request starts
 * and hides it on completion. It then hands the JSON, the pull-to-refresh view and the refresh
 * flag to activity.parseJson. Exceptions from parsing are caught and printed.
 */
package com.dalretia.kanjia.main;

import android.view.View;
import android.widget.RelativeLayout;

import com.loopj.android.http.tools.RequestListener;
import com.dalretia.kanjia.view.PullToRefreshView;

import org.json.JSONObject;

class LoadingRequestListener implements RequestListener {
    final SelectSingleActivity  activity;
    private final RelativeLayout loading;

    private final PullToRefreshView view;

    private final boolean isRefresh;

    LoadingRequestListener(
            SelectSingleActivity selectSingleActivity, RelativeLayout relativeLayout, PullToRefreshView pullToRefreshView,
            boolean bl) {
        activity = selectSingleActivity;
        loading = relativeLayout;
        view = pullToRefreshView;
        isRefresh = bl;
    }

    public void onCompleted(int i, JSONObject json, String content, int len) {
        // The overlay is hidden before parsing, so it disappears even when parseJson throws.
        loading.setVisibility(View.GONE);
        try {
            activity.parseJson(view, json, isRefresh);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onProgress(int i, int i2, int i3) {
    }

    public void onStart() {
        loading.setVisibility(View.VISIBLE);
    }

}
