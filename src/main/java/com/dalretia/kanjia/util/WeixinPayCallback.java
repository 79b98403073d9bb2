/*
 * Handles the server's reply to a WeChat pay-order request. On success it fills a DataPayInfo with
 * the order name and price held here plus the returned pay number and result URL. It also builds a
 * WeChat SDK PayReq from the reply's app id, partner id, prepay id, nonce, timestamp, package and
 * sign, and hands both to Payment for the chosen method. A failed reply shows its message as a
 * toast, and a null reply does nothing.
 */
package com.dalretia.kanjia.util;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.dalretia.kanjia.bean.PayReturnResponce;
import com.dalretia.kanjia.data.DataPayInfo;
import com.dalretia.kanjia.main.MainApp;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;
import com.dalretia.kanjia.tool.Util;
import com.dalretia.kanjia.ui.Payment;

import org.apache.http.Header;

class WeixinPayCallback extends FastJsonHttpResponseHandler {
    private final Context context;
    private final String orderName;
    private final int payMethod;
    private final float price;

    /**
     * The first context goes to the base handler. str is the order name, f the total price,
     * context2 the context for the toast and Payment, and i the pay method code.
     */
    WeixinPayCallback(Context context, Class getClass, Dialog dialog, String str, float f, Context context2, int i) {
        super(context, getClass, dialog);
        this.orderName = str;
        this.price = f;
        this.context = context2;
        this.payMethod = i;
    }

    public void onSuccess(int statusCode, Header[] headers, Object response) {
        handleWxPayOrderResult(statusCode, headers, (PayReturnResponce) response);
    }

    public void handleWxPayOrderResult(int statusCode, Header[] headers, PayReturnResponce responce) {
        if (responce != null) {
            if (responce.success()) {
                DataPayInfo payInfo = new DataPayInfo();
                payInfo.order_name = this.orderName;
                payInfo.allPrice = this.price;
                payInfo.pay_no = responce.getPayno();
                payInfo.resultUrl = responce.getResultUrl();
                // bargain is true exactly when the result URL is non-empty.
                payInfo.bargain = !Util.isEmpty(responce.getResultUrl());
                // The sign was computed over these values, so each field must be passed exactly as
                // received for WeChat to accept the request.
                PayReq payReq = new PayReq();
                payReq.appId = responce.getAppid();
                payReq.partnerId = responce.getPartnerId();
                payReq.prepayId = responce.getPrepayid();
                payReq.nonceStr = responce.getNoncestr();
                payReq.timeStamp = responce.getTimestamp();
                payReq.packageValue = responce.getPackageValue();
                payReq.sign = responce.getSign();
                payInfo.req = payReq;
                Payment payment = new Payment(this.context);
                payment.payMethod(this.payMethod, payInfo);
                // Pay types are written only after payMethod has been started with the built
                // request.
                payment.writePayType(MainApp.getAppInstance().payList);
                return;
            }
            Toast.makeText(this.context, responce.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
