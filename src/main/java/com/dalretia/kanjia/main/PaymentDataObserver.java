package com.dalretia.kanjia.main;

import com.dalretia.kanjia.bean.PayTypeResponce;
import com.dalretia.kanjia.controller.CartController;

/**
 * Receives the payment types for the order screen: lists them and, on a successful reply, lets
 * the proxy value decide the pay-by-a-friend option.
 */
class PaymentDataObserver implements MainApp.PaymentDataObservable {
	final OrderNewActivity activity;

	PaymentDataObserver(OrderNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void notifyData(PayTypeResponce data) {
		if (data != null && data.success()) {
			activity.addPaymentLayoutView(data.getData());
			// The first row is drawn checked, so it is the pay type until the user taps another.
			if (data.getData() != null && !data.getData().isEmpty()) {
				activity.selectPayType = data.getData().get(0).getPayId();
			}
			// An empty list leaves selectPayType as it was.
			CartController.showShare(data.getProxy(), activity.tvOtherPay);
		} else {
			// A failed reply and a request error both pass "0" as the proxy value.
			CartController.showShare("0", activity.tvOtherPay);
		}
	}

	@Override
	public void error() {
		CartController.showShare("0", activity.tvOtherPay);
	}
}
