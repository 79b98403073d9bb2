/*
 * Starts payment for an order through one of several channels, each first logging a pay event
 * through UMLouDou with the payment text and a channel label. The Alipay client and WeChat paths
 * send the order number and current user id to the server and hand the response to a callback.
 * Alipay web runs locally through Payment, and otherPay passes a proxy pay URL to ShareDialog.
 */
package com.dalretia.kanjia.util;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.tools.RequestManager;
import com.dalretia.kanjia.R;
import com.dalretia.kanjia.bean.PayReturnResponce;
import com.dalretia.kanjia.data.DataGoods;
import com.dalretia.kanjia.data.DataPayInfo;
import com.dalretia.kanjia.data.ShareDialog;
import com.dalretia.kanjia.main.MainApp;
import com.dalretia.kanjia.net.JsonRequest;
import com.dalretia.kanjia.ui.CustomDialog;
import com.dalretia.kanjia.ui.Payment;

/**
 * 支付方式选择
 */
public class PayTools {
	CustomDialog progressDialog;

	/**
	 * Makes the dialog non-cancelable before the request is sent; AlipayPayCallback receives the
	 * dialog, order number and payType.
	 */
	public static void alipayClientPay(Context context, String shopItemId,
			CustomDialog progressDialog, String payment, int payType) {
		UMLouDou.payOrderShow(context, payment, "支付宝-客户端");

		progressDialog
				.setMessage(context.getString(R.string.submit_pay));
		progressDialog.setCancelable(false);
		String url = new StringBuffer().append(JsonRequest.HOST)
				.append("m=Order&a=alipay&order_no=").append(shopItemId)
				.append("&user_id=").append(MainApp.getAppInstance().getUser_id())
				.toString();
		JsonRequest.get(context, url, new AlipayPayCallback(context,
				PayReturnResponce.class, progressDialog, shopItemId, context,
				payType));
	}

	public static void alipayWebPay(Context context, String shopItemId,
			String payment, int payType) {
		UMLouDou.payOrderShow(context, payment, "支付宝-网页端");

		// Only order_no is set on the pay info, which is passed to Payment together with payType.
		DataPayInfo dataPaymentInfo = new DataPayInfo();
		dataPaymentInfo.order_no = shopItemId;
		Payment payTools = new Payment(context);
		payTools.payMethod(payType, dataPaymentInfo);
		payTools.writePayType(MainApp.getAppInstance().payList);
	}

	public static void weixinPay(Context mContext,
			CustomDialog progressDialog, String shop_item_id,
			String shop_item_name, float benefit, String strPayment,
			int payType) {
		UMLouDou.payOrderShow(mContext, strPayment, "微信支付");

		progressDialog
				.setMessage(mContext.getString(R.string.submit_pay));
		progressDialog.setCancelable(false);
		// Uses the same query shape as the Alipay request but with a=wxpay; the callback also gets
		// the item name and benefit.
		String url = new StringBuffer().append(JsonRequest.HOST)
				.append("m=Order&a=wxpay&order_no=").append(shop_item_id)
				.append("&user_id=").append(MainApp.getAppInstance().getUser_id())
				.toString();
		JsonRequest.get(mContext, url, new WeixinPayCallback(mContext,
				PayReturnResponce.class, progressDialog, shop_item_name,
				benefit, mContext, payType));
	}

	/**
	 * Sends the same request as weixinPay but through RequestManager instead of JsonRequest, and
	 * does not relabel or lock the dialog.
	 */
	public static void weixinPayChange(Context mContext,
			CustomDialog progressDialog, String shopItemId,
			String shopItemName, float benefit, String strPayment,
			int payType) {
		UMLouDou.payOrderShow(mContext, strPayment, "微信支付");

		String url = new StringBuffer().append(JsonRequest.HOST)
				.append("m=Order&a=wxpay&order_no=").append(shopItemId)
				.append("&user_id=").append(MainApp.getAppInstance().getUser_id())
				.toString();
		RequestManager.getInstance(mContext).get(url,
				new WeixinPayChangeCallback(progressDialog, shopItemName,
						benefit, mContext, payType), 0);

	}

	public static void otherPay(final Context context, String proxyPayUrl,
			String payment, String shopItemName,
			ShareDialog.ShareDialogCallBack shareDialogCallBack) {
		// Share payload: a fixed logo image, a localized title, and content with the payment text
		// inserted into its format string.
		DataGoods mDataGoods = new DataGoods();
		mDataGoods.gsImgSmallUrl = "http://static.shop.example/default/images/logo144.png";
		mDataGoods.share_title = context.getResources().getString(
				R.string.share_otherpay_title);
		mDataGoods.share_content = String.format(
				context.getString(R.string.share_otherpay_context), payment);
		mDataGoods.proxyPayUrl = proxyPayUrl;

		// Lazily fills the app-wide share channel list with {1, 3, 6}; once set, it persists for
		// later calls.
		if (MainApp.getAppInstance().shareState == null) {
			MainApp.getAppInstance().shareState = new int[] { 1, 3, 6 };
		}
		// An empty or null proxy URL builds no dialog, so nothing is shared.
		if (!TextUtils.isEmpty(proxyPayUrl)) {
			new ShareDialog(context, true, 0,
					MainApp.getAppInstance().shareState, mDataGoods, null,
					2, shareDialogCallBack);
		}
	}

}
