/*
 * Handles the reply after a tracking number is submitted. It hides the progress spinner, shows the
 * server's message and reloads the detail in refresh mode when the reply succeeds.
 */
package com.dalretia.kanjia.main;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.bean.BaseResponce;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;

import org.apache.http.Header;

class RejectDetailDeliveryResponseHandler extends FastJsonHttpResponseHandler<BaseResponce> {
    final RejectDetailActivity activity;

    RejectDetailDeliveryResponseHandler(RejectDetailActivity activity, Context context, Class<BaseResponce> clazz) {
        super(context, clazz);
        this.activity = activity;
    }

    /**
     * The retry action after a failure is empty, so this request is never resent from the error
     * state.
     */
    @Override
    public void onFailureClick() {

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, BaseResponce responce) {
        handleDeliveryResponse(statusCode, headers, responce);
    }

    public void handleDeliveryResponse(int statusCode, Header[] headers, BaseResponce responce) {
        // The spinner is hidden first, even for a null reply.
        activity.findViewById(R.id.progressBar1).setVisibility(View.GONE);
        if (responce != null) {
            // The toast appears before the success check, so the user sees both success and
            // failure text.
            Toast.makeText(activity.context, responce.getMessage(), Toast.LENGTH_SHORT).show();
            if (responce.success()) {
                // true asks loadData for a refresh, so the view shows the new delivery state.
                activity.loadData(true);
            }
        }
    }
}
