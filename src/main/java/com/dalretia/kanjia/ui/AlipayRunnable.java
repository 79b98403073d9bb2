/*
 * Runs an Alipay payment for one order string and sends the raw result string to the payment's
 * handler as message code 1, so the result is handled on that handler's thread rather than the one
 * running this task.
 */
package com.dalretia.kanjia.ui;

import android.app.Activity;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayRunnable implements Runnable {
	final Payment payment;
	private final String orderInfo;
	
	AlipayRunnable(Payment payment, String orderInfo) {
		this.payment = payment;
		this.orderInfo = orderInfo;
	}
	
	@Override
	public void run() {
		// 构造PayTask 对象
		PayTask alipay = new PayTask((Activity) payment.context);						
		// 调用支付接口，获取支付结果
		String result = alipay.pay(orderInfo, true);							
		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		payment.mHandler.sendMessage(msg);
	}
}
