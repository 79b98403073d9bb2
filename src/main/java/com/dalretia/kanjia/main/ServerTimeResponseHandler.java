/*
 * Handles the server-time request at app start. On a 200 reply it stores the "result" value as the
 * server time. It then starts registration-id setup, start-data loading and the payment-type
 * fetch, in that order.
 */
package com.dalretia.kanjia.main;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ServerTimeResponseHandler extends TextHttpResponseHandler {
    final MainApp app;

    ServerTimeResponseHandler(MainApp app) {
        this.app = app;
    }

    /**
     * Failures are ignored, so none of the follow-up loads start.
     */
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
    }

    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        if(statusCode == 200) {
            try {
                JSONObject object = new JSONObject(responseString);
                if(object != null) {
                    // If "result" is missing or not a number, the JSONException skips all three
                    // follow-up calls.
                    this.app.setSTime(object.getLong("result"));
                    this.app.initRegistrationId();
                    this.app.loadStartData();
                    this.app.getPayType();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
