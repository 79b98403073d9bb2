/*
 * Loads the available payment methods into the MainApp singleton. On success the list becomes
 * app.payList, is passed to setPaymentList, and any registered paymentDataObservable is notified.
 * The first entry's payId then becomes the default and current choice. Network failures reach the
 * observable through error().
 */
package com.dalretia.kanjia.main;

import android.content.Context;

import com.dalretia.kanjia.bean.PayTypeResponce;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;
import com.dalretia.kanjia.tool.SpUtil;

import org.apache.http.Header;

class PaymentResponseHandler extends FastJsonHttpResponseHandler {
    final MainApp app;

    PaymentResponseHandler(MainApp app, Context context, Class cla){
        super(context, cla);
        this.app = app;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, Object response) {
        handlePaymentResponse(statusCode, headers, (PayTypeResponce) response);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          String errorResponse, Throwable e) {
        if (app.paymentDataObservable != null) {
            app.paymentDataObservable.error();
        }
    }

    public void handlePaymentResponse(int statusCode, Header[] headers,
                                      PayTypeResponce responce) {
        if (responce != null) {
            // setPayment runs before the success check, so an unsuccessful response still replaces
            // the stored one.
            app.setPayment(responce);
            if (responce.success()) {
                app.payList = responce.getData();
                app.setPaymentList(app.payList);
                // Observers notified here still see the previous default_pos and cur_pos, because
                // those are set below.
                if (app.paymentDataObservable != null) {
                    app.paymentDataObservable.notifyData(responce);
                }

                // A null or empty list leaves default_pos, cur_pos and the saved payType
                // unchanged.
                if (app.payList != null && !app.payList.isEmpty()) {
                    app.default_pos = app.payList.get(0).getPayId();
                    app.cur_pos = app.payList.get(0).getPayId();

                    // Persists the first pay id as "payType" in the
                    // "com.dalretia.kanjia.main.user" preferences.
                    SpUtil.setParam(app.getApplicationContext(), "payType", app.payList.get(0).getPayId(),
                            "com.dalretia.kanjia.main.user");
                }
            }
        }
    }
}
