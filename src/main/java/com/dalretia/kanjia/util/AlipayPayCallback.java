/*
 * Handles the server's reply to a pay-order request. A successful reply is copied into a
 * DataPayInfo, together with the order number held here, and passed to Payment for the chosen pay
 * method; Payment then records pay types from the app-wide payList. A reply that is not successful
 * shows its message as a short toast, and a null reply does nothing.
 */
package com.dalretia.kanjia.util;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import com.dalretia.kanjia.bean.PayReturnResponce;
import com.dalretia.kanjia.data.DataPayInfo;
import com.dalretia.kanjia.main.MainApp;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;
import com.dalretia.kanjia.tool.Util;
import com.dalretia.kanjia.ui.Payment;

import org.apache.http.Header;

class AlipayPayCallback extends FastJsonHttpResponseHandler {
    private final Context context;
    private final String orderNo;
    private final int payMethod;

    /**
     * The first context goes to the base handler along with the response class and dialog.
     * context2 is used for the toast and for Payment. str is the order number and i is the pay
     * method code, both passed on unchanged.
     */
    AlipayPayCallback(Context context, Class getClass, Dialog dialog, String str, Context context2, int i) {
        super(context, getClass, dialog);
        this.orderNo = str;
        this.context = context2;
        this.payMethod = i;
    }

    public void onSuccess(int statusCode, Header[] headers, Object response) {
        handlePayOrderResult(statusCode, headers, (PayReturnResponce) response);
    }

    public void handlePayOrderResult(int statusCode, Header[] headers, PayReturnResponce responce) {
        if (responce != null) {
            if (responce.success()) {
                DataPayInfo payInfo = new DataPayInfo();
                payInfo.order_no = this.orderNo;
                payInfo.pay_no = responce.getPayno();
                payInfo.order_info = responce.getOrderInfo();
                payInfo.resultUrl = responce.getResultUrl();
                // bargain is true exactly when the reply carries a non-empty result URL, for
                // example any URL at all versus an empty string.
                payInfo.bargain = !Util.isEmpty(responce.getResultUrl());
                Payment payment = new Payment(this.context);
                payment.payMethod(this.payMethod, payInfo);
                payment.writePayType(MainApp.getAppInstance().payList);
                return;
            }
            Toast.makeText(this.context, responce.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
