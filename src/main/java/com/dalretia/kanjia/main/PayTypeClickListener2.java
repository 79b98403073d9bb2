package com.dalretia.kanjia.main;

import android.view.View;

import com.dalretia.kanjia.bean.PayTypeResponce;

/**
 * A pay type row of the order screen; the row carries its PayData as the tag.
 */
class PayTypeClickListener2 implements View.OnClickListener {
	final OrderNewActivity activity;

	PayTypeClickListener2(OrderNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Object tag = v.getTag();
		// Views without a PayData tag, including a null tag, are ignored; the choice is stored
		// before the checks are redrawn.
		if (tag instanceof PayTypeResponce.PayData) {
			int payId = ((PayTypeResponce.PayData) tag).getPayId();
			activity.selectPayType = payId;
			activity.updatePayCheckStatus(payId);
		}
	}
}
