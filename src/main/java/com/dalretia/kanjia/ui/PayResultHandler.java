/*
 * Handles payment result messages with code 1 and ignores other codes. It parses the result
 * string, records app-wide whether an unpaid order remains, and then reports the outcome.
 */
package com.dalretia.kanjia.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.dalretia.kanjia.main.MainApp;
import com.dalretia.kanjia.pay.PayResult;

class PayResultHandler extends Handler {
	final Payment payment;
	
	PayResultHandler(Payment payment) {
		this.payment = payment;
	}
	
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			PayResult payResult = new PayResult((String) msg.obj);
			String resultInfo = payResult.getResultStatus();
			// Every status except 9000 counts as unpaid, including 8000, which is still pending.
			boolean hasNoPay;
			if (TextUtils.equals(resultInfo, "9000")) {
				hasNoPay = false;
			} else {
				hasNoPay = true;
			}
			// Order-list listeners fire only when the flag actually changes, not on every result.
			if (hasNoPay != MainApp.getAppInstance().hasNoPay) {
				MainApp.getAppInstance().hasNoPay = hasNoPay;
				MainApp.getAppInstance().triggerOnOrderListSizeChangeListener();
			}
			if (TextUtils.equals(resultInfo, "9000")) {
				// Status 9000 is success, and the Payment object takes over from here.
				payment.getPaySuccess();
			} else {
				// “8000”表示支付结果还在确认中
				if (TextUtils.equals(resultInfo, "8000")) {
					Toast.makeText(payment.context, "支付结果确认中", Toast.LENGTH_SHORT).show();
				} else {
					// 其他值视为支付失败
					Toast.makeText(payment.context, "支付失败", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		}
	}
}
