/*
 * Applies the share-order count to the app and, when given, to a label. With orders it caches the
 * response, totals, availableCount and loginHasShowOrder=true. Otherwise it sets the flag false
 * and shows zero.
 */
package com.dalretia.kanjia.main;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.tools.RequestListener;

import org.json.JSONObject;

class ShareOrderCountListener implements RequestListener {
    private final RelativeLayout layout;
    private final TextView textView;
    final MainApp app;

    ShareOrderCountListener(MainApp app, RelativeLayout layout, TextView textView) {
        this.app = app;
        this.layout = layout;
        this.textView = textView;
    }

    public void onCompleted(int code, JSONObject object, String message, int requestId) {
        try {
            if(object.getJSONObject("data").getInt("totals") > 0) {
                // The layout and label are optional: the text is set only when a layout was
                // passed. The cached values are stored either way.
                if(this.layout != null) {
                    this.layout.setVisibility(View.VISIBLE);
                    // For totals 3 and availableCount 2, the label ends in "(2)" and singleCount
                    // becomes 3.
                    this.textView.setText("发布晒单 (" + object.getJSONObject("data").getInt("availableCount") + ")");
                }

                MainApp.getAppInstance().setShowJSONObjectTmp(object);
                MainApp.getAppInstance().setSingleCount(object.getJSONObject("data").getInt("totals"));
                MainApp.getAppInstance().setAvailableCount(object.getJSONObject("data").getInt("availableCount"));
                MainApp.mShard.edit().putBoolean("loginHasShowOrder", true).commit();
            } else {
                // With no orders, only the flag and label change; the cached object and counts
                // keep their old values.
                if(this.layout != null) {
                    this.layout.setVisibility(View.VISIBLE);
                    this.textView.setText("发布晒单 (0)");
                }

                MainApp.mShard.edit().putBoolean("loginHasShowOrder", false).commit();
            }
        } catch (Exception e) {
        }

    }

    public void onProgress(int progress, int total, int requestId) {
    }

    public void onStart() {
    }
}
