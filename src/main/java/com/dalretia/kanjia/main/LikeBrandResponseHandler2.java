/*
 * Network callback for MyLikeBrandActivity's liked-brands request, passing a loading view to the
 * base handler. A non-null, successful LikeBrandData goes to updataView. A null or unsuccessful
 * one reveals the activity's layout_no view. When the base handler reports a failure click,
 * loadData(false) requests the data again.
 */
package com.dalretia.kanjia.main;

import android.content.Context;
import android.view.View;

import com.dalretia.kanjia.bean.LikeBrandData;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;

import org.apache.http.Header;

class LikeBrandResponseHandler2 extends FastJsonHttpResponseHandler {
    final MyLikeBrandActivity activity;

    LikeBrandResponseHandler2(MyLikeBrandActivity activity, Context context, Class cla, View loadingView){
        super(context, cla, loadingView);
        this.activity = activity;
    }

    @Override
    public void onSuccess(
            int statusCode, Header[] headers, Object response) {
        handleLikeBrandResponse(statusCode, headers, (LikeBrandData) response);
    }

    @Override
    public void onFailureClick() {
        activity.loadData(false);
    }

    public void handleLikeBrandResponse(int statusCode,
                                        Header[] headers, LikeBrandData data) {
        if (data != null && data.success()) {
            activity.updataView(data);
        } else {
            activity.layout_no.setVisibility(View.VISIBLE);
        }
    }
}
