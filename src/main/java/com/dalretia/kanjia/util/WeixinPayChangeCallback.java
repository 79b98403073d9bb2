/*
 * Runs the same WeChat pay flow as WeixinPayCallback, but as a RequestListener that receives a raw
 * JSONObject. onStart shows the wait dialog and onCompleted dismisses it. Result 1 then builds a
 * DataPayInfo and PayReq from named JSON keys and hands them to Payment; any other result shows
 * the "message" field as a toast. Progress callbacks are ignored.
 */
package com.dalretia.kanjia.util;

import android.content.Context;
import android.widget.Toast;

import com.loopj.android.http.tools.RequestListener;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.dalretia.kanjia.data.DataPayInfo;
import com.dalretia.kanjia.main.MainApp;
import com.dalretia.kanjia.tool.Util;
import com.dalretia.kanjia.ui.CustomDialog;
import com.dalretia.kanjia.ui.Payment;

import org.json.JSONException;
import org.json.JSONObject;

class WeixinPayChangeCallback implements RequestListener {
    private final CustomDialog dialog;
    private final Context context;
    private final String orderName;
    private final int payMethod;
    private final float price;

    /**
     * customDialog is the wait dialog, str the order name, f the total price, and i the pay method
     * code.
     */
    WeixinPayChangeCallback(CustomDialog customDialog, String str, float f, Context context, int i) {
        this.dialog = customDialog;
        this.orderName = str;
        this.price = f;
        this.context = context;
        this.payMethod = i;
    }

    public void onStart() {
        this.dialog.show();
    }

    public void onProgress(int bytesWritten, int totalSize, int progressCount) {
    }

    public void onCompleted(int statusCode, JSONObject response, String responseData, int flag) {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        // Any missing key makes getInt or getString throw JSONException, which is caught and
        // logged, so neither payment nor toast happens. For example, a reply with result 1 but no
        // "sign" stops before Payment is created.
        try {
            if (response.getInt("result") == 1) {
                DataPayInfo payInfo = new DataPayInfo();
                payInfo.order_name = this.orderName;
                payInfo.allPrice = this.price;
                // getString turns non-string values into text, so a numeric payno of 123 becomes
                // "123".
                payInfo.pay_no = response.getString("payno");
                payInfo.resultUrl = response.getString("resultUrl");
                // bargain is derived from the URL just stored, and is true when it is non-empty.
                payInfo.bargain = !Util.isEmpty(payInfo.resultUrl);
                PayReq payReq = new PayReq();
                payReq.appId = response.getString("appid");
                payReq.partnerId = response.getString("partnerId");
                payReq.prepayId = response.getString("prepayid");
                payReq.nonceStr = response.getString("noncestr");
                payReq.timeStamp = response.getString("timestamp");
                payReq.packageValue = response.getString("packageValue");
                // The sign covers these fields, so they are copied unchanged from the reply.
                payReq.sign = response.getString("sign");
                payInfo.req = payReq;
                Payment payment = new Payment(this.context);
                payment.payMethod(this.payMethod, payInfo);
                payment.writePayType(MainApp.getAppInstance().payList);
                return;
            }
            // A missing "message" key throws here, and the toast is skipped.
            Toast.makeText(this.context, response.getString("message"), Toast.LENGTH_SHORT).show();
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }
}
