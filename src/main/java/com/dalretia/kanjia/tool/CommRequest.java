/*
 * Runs order actions: confirmation dialogs that hand the delete or cancel click to listener
 * objects, payment dispatch by order type, and a server query of an order's payment state. Results
 * come back through RequestCallBack with a success flag and a message. A static progress dialog,
 * created by initDialog and closed by dismissDialog, is shared across calls.
 */
package com.dalretia.kanjia.tool;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.dalretia.kanjia.R;
import com.dalretia.kanjia.bean.BaseBean;
import com.dalretia.kanjia.net.JsonRequest;
import com.dalretia.kanjia.ui.CustomDialog;
import com.dalretia.kanjia.util.PayTools;

public class CommRequest {

	public interface RequestCallBack {

		/**
		 * right is true on success; msg carries the text to show either way.
		 */
		public void onResult(boolean right, String msg);
	}

	static boolean SUCCESS = true;
	static boolean FAIL = false;

	/** 订单删除 */
	public static void delOrder(final Activity activity, final String orderNo,
			final RequestCallBack callBack) {

		// Not cancelable, so the user must press one of the two buttons; the sure button receives
		// the order number, activity, dialog and callback.
		final Dialog dialog = new CustomDialog(activity, R.style.dialog);
		dialog.setContentView(R.layout.custom_dialog);
		dialog.setCancelable(false);
		TextView tv = (TextView) dialog.findViewById(R.id.txt_content);
		tv.setText(activity.getString(R.string.delete_order));
		dialog.show();
		dialog.findViewById(R.id.btn_sure).setOnClickListener(
				new DeleteOrderClickListener(orderNo, activity, dialog,
						callBack));
		dialog.findViewById(R.id.btn_cancel).setOnClickListener(
				new DismissOnClickListener(dialog));
	}

	/** 订单取消 */
	public static void cancelOrder(final Activity activity, final String orderNo,
			final RequestCallBack callBack) {

		// Same dialog layout as delOrder, differing only in its message and the listener on the
		// sure button.
		final Dialog dialog = new CustomDialog(activity, R.style.dialog);
		dialog.setContentView(R.layout.custom_dialog);
		dialog.setCancelable(false);
		TextView tv = (TextView) dialog.findViewById(R.id.txt_content);
		tv.setText(activity.getString(R.string.cancel_order));
		dialog.show();
		dialog.findViewById(R.id.btn_sure).setOnClickListener(
				new CancelOrderClickListener(orderNo, activity, dialog,
						callBack));
		dialog.findViewById(R.id.btn_cancel).setOnClickListener(
				new DismissDialogOnClickListener(dialog));
	}

	/** 付款 */
	public static void payOrder(final Activity activity,final String orderNo,final String orderInfo,final float order_amount,final  int order_type,boolean flag){
		CustomDialog customDialog = CustomDialog.createDialog(activity); 
		// Created on every call; here it is used only to check that WeChat is installed and
		// supports payment.
		IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID");

		// A WeChat order (type 3) goes ahead only when that check passes; otherwise no payment
		// starts.
		if (order_type == 3 && !Util.isWXAppInstalledAndSupported(activity, api)) {
			
		} else {
			// Type 1 is the Alipay client, 3 is WeChat, and 2 is Alipay web; any other type starts
			// nothing.
			if(order_type == 1){
				PayTools.alipayClientPay(activity, orderNo, customDialog,activity.getString(R.string.wait_pay_list),order_type);
			
			}else if (order_type == 3) {
				PayTools.weixinPay(activity, customDialog,orderNo,orderInfo,order_amount,activity.getString(R.string.wait_pay_list),order_type);
			
			}else if (order_type == 2) {
				PayTools.alipayWebPay(activity, orderNo,activity.getString(R.string.wait_pay_list),order_type);
			}

		}

	}
	/**重新支付(其他支付)*/
	public static void otherPayAgain(Activity activity ,String orderNo,String orderInfo){
		// Result handling is left to a ShareDialogResultListener built on the same activity.
		PayTools.otherPay(activity,orderNo,orderInfo,activity.getString(R.string.wait_pay_list),new ShareDialogResultListener(activity));
	}
	
	static void dismissDialog(){
		if (progressPayDialog != null && progressPayDialog.isShowing()) {
			progressPayDialog.dismiss();
		}
	}
	/**
	 * Static, so it holds only the most recent dialog across all activities that call initDialog.
	 */
	private static  CustomDialog progressPayDialog;
	
	static void initDialog(Activity activity){
		// Closes a dialog still showing from an earlier call before its reference is replaced, so
		// it is not left on screen with no way to dismiss it.
		if (progressPayDialog != null && progressPayDialog.isShowing()) {
			progressPayDialog.dismiss();
		}
		progressPayDialog = CustomDialog.createDialog(activity);
		progressPayDialog.setCanceledOnTouchOutside(false);
		progressPayDialog.setCancelable(true);
		progressPayDialog.setMessage(activity.getString(R.string.loading));
		progressPayDialog.show();
	}
	
	public static void otherPayState(Activity activity,String orderNo,RequestCallBack requestCallBack){
		CustomDialog customDialog = CustomDialog.createDialog(activity);
		customDialog.setMessage(activity.getString(R.string.loading));
		customDialog.setCancelable(false);
		
		// The query string is appended straight after HOST, so HOST must end where a query can
		// begin; with order "A1" it adds m=Order&a=vOrderPay&order_no=A1.
		StringBuffer url = new StringBuffer();
		url.append(JsonRequest.HOST);

		url.append("m=Order&");
		url.append("a=vOrderPay&order_no=");
		url.append(orderNo);

	
		// The response is parsed as BaseBean; the handler gets the loading dialog and passes the
		// outcome to requestCallBack.
		JsonRequest.get(activity, url.toString(), new RequestResponseHandler(activity, BaseBean.class, customDialog,requestCallBack));
	
	}
}
