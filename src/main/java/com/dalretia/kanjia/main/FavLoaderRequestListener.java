/*
 * Request callback that forwards the reply to FavActivity.handlerLoader; unlike
 * HideViewRequestListener it touches no view, and onStart and onProgress do nothing.
 */
package com.dalretia.kanjia.main;

import com.loopj.android.http.tools.RequestListener;

import org.json.JSONObject;

class FavLoaderRequestListener implements RequestListener {
    final FavActivity activity;

    FavLoaderRequestListener(FavActivity  activity) {
        this.activity = activity;
    }

    public void onStart() {
    }

    public void onProgress(int byteCount, int totalSize, int headerCount) {
    }

    public void onCompleted(int requestCode, JSONObject jsonData, String error_msg, int totals) {
        activity.handlerLoader(jsonData);
    }
}
