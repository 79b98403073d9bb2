/*
 * Handles the start-up data response for MainApp. Only a non-null response whose result string
 * equals "1" is stored through setStartData and pushed to a registered startDataObservable. Other
 * results leave the stored data untouched. A null result field throws NullPointerException at the
 * equals call.
 */
package com.dalretia.kanjia.main;

import android.content.Context;

import com.dalretia.kanjia.bean.StartResponce;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;

import org.apache.http.Header;

class StartResponseHandler extends FastJsonHttpResponseHandler {
    final MainApp app;

    StartResponseHandler(MainApp app, Context context, Class cla){
        super(context, cla);
        this.app = app;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, Object response) {
        handleStartResponse(statusCode, headers, (StartResponce) response);
    }

    public void handleStartResponse(int statusCode, Header[] headers, StartResponce responce) {

        if (responce != null) {
            if (responce.getResult().equals("1")) {
                app.setStartData(responce);
                if (app.startDataObservable != null) {
                    app.startDataObservable.updateStartData(responce);
                }
            }
        }

    }
}
