package com.dalretia.kanjia.wxapi;

import android.content.Context;
import android.widget.Toast;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.dalretia.kanjia.R;
import com.dalretia.kanjia.bean.WxPayBean;
import com.dalretia.kanjia.main.MainApp;

/**
 * Hands a WeChat pay request to WeChat; the payment in progress is kept on MainApp for the
 * answer.
 */
public class Wxpay {
	private final Context context;

	public Wxpay(Context context) {
		this.context = context;
	}

	public void GetAccessToken(WxPayBean payBean, PayReq req) {
		// Stored before sending, even if the send fails, so the answer can be matched to the
		// payment.
		MainApp.getAppInstance().setWxPayBean(payBean);
		IWXAPI api = WXAPIFactory.createWXAPI(context, req.appId);
		api.registerApp(req.appId);
		// false when the request couldn't be handed to WeChat; the user gets a toast.
		if (!api.sendReq(req)) {
			Toast.makeText(context, context.getString(R.string.unwx), Toast.LENGTH_SHORT).show();
		}
	}
}
