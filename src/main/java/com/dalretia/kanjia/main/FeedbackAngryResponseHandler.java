/*
 * Response handler for submitting a complaint. onSuccess passes the parsed BaseResponce on. A
 * successful reply shows a fixed acceptance toast, sets isclick and closes the activity, while a
 * failed one shows the server message.
 */
package com.dalretia.kanjia.main;

import android.content.Context;
import android.widget.Toast;

import com.dalretia.kanjia.bean.BaseResponce;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;

import org.apache.http.Header;

class FeedbackAngryResponseHandler extends FastJsonHttpResponseHandler<BaseResponce> {

    final FeedbackAngryActivity activity;

    FeedbackAngryResponseHandler(FeedbackAngryActivity  activity, Context context, Class<BaseResponce> cls) {
        super(context, cls);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          BaseResponce responce) {
        handleFeedbackAngryResponse(statusCode, headers, responce);
    }

    public void handleFeedbackAngryResponse(int statusCode, Header[] headers,
                                            BaseResponce responce) {
        // A null parsed body does nothing and leaves the form open; only the failure branch takes
        // its toast text from the server.
        if (responce != null) {
            if (responce.success()) {
                Toast.makeText(activity, "您的投诉已受理",
                        Toast.LENGTH_SHORT).show();
                activity.isclick = true;
                activity.finish();
            } else {
                Toast.makeText(activity, responce.getMessage().toString(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
