/*
 * Request callback that hides the given view, then passes the reply to FavActivity.handlerLoader;
 * it matches FavLoaderRequestListener apart from hiding that view first.
 */
package com.dalretia.kanjia.main;

import android.view.View;

import com.loopj.android.http.tools.RequestListener;

import org.json.JSONObject;

class HideViewRequestListener implements RequestListener {
    private final View view;
    final FavActivity activity;

    HideViewRequestListener(FavActivity  activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    public void onStart() {
    }

    public void onProgress(int byteCount, int totalSize, int headerCount) {
    }

    public void onCompleted(int requestCode, JSONObject jsonData, String error_msg, int totals) {
        view.setVisibility(View.GONE);
        activity.handlerLoader(jsonData);
    }
}
