/*
 * Starts a payment for a DataPayInfo according to payType. Type 1 hands order_info to an
 * AlipayRunnable on a new thread. Type 2 opens PayWebViewActivity on a URL built from a
 * string-resource template. Type 3 fills a WxPayBean and passes it to Wxpay.GetAccessToken.
 * payMethod stores the type and info in fields that writePayType and getPaySuccess read later, so
 * it must be called first, and getPaySuccess needs the context to be an Activity.
 */
package com.dalretia.kanjia.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.bean.PayTypeResponce;
import com.dalretia.kanjia.bean.WxPayBean;
import com.dalretia.kanjia.data.DataPayInfo;
import com.dalretia.kanjia.main.MainApp;
import com.dalretia.kanjia.main.OrderDealOkActivity;
import com.dalretia.kanjia.main.PayWebViewActivity;
import com.dalretia.kanjia.main.PromotionDetailActivity;
import com.dalretia.kanjia.main.frame.MainActivity;
import com.dalretia.kanjia.net.APIManager;
import com.dalretia.kanjia.tool.Util;
import com.dalretia.kanjia.wxapi.Wxpay;

import java.text.MessageFormat;
import java.util.List;

public class Payment {

    private static final int SDK_PAY_FLAG = 1;

    Context context;

    private DataPayInfo payinfo;

    private int payType = 0;

    static PayCallback cb;

    Handler mHandler = new PayResultHandler(this);

    public Payment(Context context) {
        this.context = context;
    }

    public void payMethod(int payType, DataPayInfo payInfo) {
        this.payType = payType;
        this.payinfo = payInfo;

        // This is read before the switch, so payInfo must be non-null for every type; any payType
        // other than 1, 2 or 3 does nothing.
        String orderInfo = payinfo.order_info;
        switch (this.payType) {
        case 1: {
            // Null or empty order info shows a failure toast instead of starting the thread.
            if (orderInfo != null && !"".equals(orderInfo)) {
                AlipayRunnable alipayRunnable = new AlipayRunnable(this, orderInfo);
                Thread payThread = new Thread(alipayRunnable);
                payThread.start();
            } else {
                Toast.makeText(context, "支付失败,请继续支付", Toast.LENGTH_SHORT).show();
            }
            break;
        }
        case 2: {
            // Template argument {0} is order_no and {1} is the current user id; the version
            // parameter is then appended as the g query value.
            String payUrl = APIManager.HOST + new MessageFormat(context.getString(R.string.pay_web_url)).format(new Object[] {
                    payinfo.order_no, MainApp.getAppInstance().getUser_id() })
                    + "&g=" + APIManager.getVersionParam();

            Intent intent = new Intent(context, PayWebViewActivity.class);
            intent.putExtra("type", payinfo.type);
            intent.putExtra("url", payUrl);
            // The two extra flags are added only when the payment starts from MainActivity.
            if (context instanceof MainActivity) {
                intent.putExtra("isFromOrderNew", true);
                intent.putExtra("fromPage", "Payment");
            }
            context.startActivity(intent);

            break;
        }
        case 3: {
            Wxpay wxpay = new Wxpay(context);
            WxPayBean payBean = new WxPayBean();
            // Bargain is true exactly when resultUrl is non-empty.
            payBean.setBargain(!Util.isEmpty(payinfo.resultUrl));
            payBean.setOrderNo(payinfo.pay_no);
            payBean.setResultUrl(payinfo.resultUrl);
            wxpay.GetAccessToken(payBean, payinfo.req);
            break;
        }
        }
    }

    /**
     * 保存支付方式
     */
    public void writePayType(List<PayTypeResponce.PayData> paydata) {
        // Saves the type last passed to payMethod, or 0 if payMethod was never called.
        Util.putLastPayType(context, payType, paydata);
    }

    /**
     * 支付成功
     */
    final void getPaySuccess() {
        // Bargain orders open PromotionDetailActivity with resultUrl and other orders open
        // OrderDealOkActivity with pay_no; in both cases the context is then cast to Activity and
        // finished.
        if (payinfo.bargain) {
            Intent intent = new Intent(context, PromotionDetailActivity.class);
            intent.putExtra("PromotionDetailActivity_activeUrl", payinfo.resultUrl);
            intent.putExtra("payment", true);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, OrderDealOkActivity.class);
            intent.putExtra("pay_no", payinfo.pay_no);
            intent.putExtra("pay_method", "client");
            context.startActivity(intent);
        }
        ((Activity) context).finish();

    }

    /**
     * Reports whether a payment succeeded and which payment type was used.
     */
    interface PayCallback {
        public void onPayResult(boolean bSuccess, int payMethod);
    }
}
