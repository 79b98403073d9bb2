/*
 * Response handler for submitting feedback: onSuccess passes the parsed reply on, and a non-null
 * reply shows the server message, then on success sets isclick and closes the activity.
 */
package com.dalretia.kanjia.main;

import android.content.Context;
import android.widget.Toast;

import com.dalretia.kanjia.bean.BaseResponce;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;

import org.apache.http.Header;

class FeedbackResponseHandler extends FastJsonHttpResponseHandler<BaseResponce> {

    final FeedbackActivity activity;

    FeedbackResponseHandler(FeedbackActivity  activity, Context context, Class<BaseResponce> cls) {
        super(context, cls);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          BaseResponce responce) {
        handleFeedbackResponse(statusCode, headers, responce);
    }

    public void handleFeedbackResponse(int statusCode, Header[] headers,
                                       BaseResponce responce) {
        if (responce != null) {
            // Unlike the complaint handler, the server message is shown for both outcomes and
            // before finish, so the toast is already queued when the activity closes.
            Toast.makeText(activity, responce.getMessage().toString(), Toast.LENGTH_SHORT).show();
            if (responce.success()) {
                activity.isclick = true;
                activity.finish();
            }

        }
    }
}
