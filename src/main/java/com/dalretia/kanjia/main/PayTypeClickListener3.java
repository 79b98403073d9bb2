/*
 * Click handler for payment-type rows in CartActivity. It reads the PayData stored as the clicked
 * view's tag, records its pay id as selectPayType and lets the activity update the row group.
 */
package com.dalretia.kanjia.main;

import android.view.View;
import android.view.ViewGroup;

import com.dalretia.kanjia.bean.PayTypeResponce;

class PayTypeClickListener3 implements View.OnClickListener {
	private final ViewGroup group;
	final CartActivity activity;
	
	PayTypeClickListener3(CartActivity activity, ViewGroup group) {
		this.activity = activity;
		this.group = group;
	}
	
	@Override
	public void onClick(View v) {
		Object tag = v.getTag();
		// Views without a tag are ignored.
		if (tag != null) {
			PayTypeResponce.PayData data = (PayTypeResponce.PayData) tag;
			activity.selectPayType = data.getPayId();
			activity.changedPaymentType(data.getPayId(), group);
		}
	}
}
