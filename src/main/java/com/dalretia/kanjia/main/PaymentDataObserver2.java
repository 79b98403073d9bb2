/*
 * Gets payment-type data for CartActivity and passes the pay types to addPaymentTypeItemView. It
 * then shows the share option with the response's proxy value on success, or with "0" on failure
 * or error.
 */
package com.dalretia.kanjia.main;

import com.dalretia.kanjia.bean.PayTypeResponce;
import com.dalretia.kanjia.controller.CartController;

class PaymentDataObserver2 implements MainApp.PaymentDataObservable {
	final CartActivity activity;
	
	PaymentDataObserver2(CartActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void notifyData(PayTypeResponce data) {
		// data is used here before the null check on the next line is reached.
		activity.addPaymentTypeItemView(data.getData());
		if (data != null && data.success())
			CartController.showShare(data.getProxy(), activity.otherPayTv);
		else
			CartController.showShare("0", activity.otherPayTv);
	}

	@Override
	public void error() {
		CartController.showShare("0", activity.otherPayTv);
	}
}
