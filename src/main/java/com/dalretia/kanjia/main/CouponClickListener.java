package com.dalretia.kanjia.main;

import android.view.View;

import com.dalretia.kanjia.bean.DataPromotion;

/**
 * The coupon row of the order screen opens the coupon page; its answer comes back to the
 * activity's onActivityResult, which marks this row.
 */
class CouponClickListener implements View.OnClickListener {
	final OrderNewActivity activity;
	private final DataPromotion promotion;

	CouponClickListener(OrderNewActivity activity, DataPromotion promotion) {
		this.activity = activity;
		this.promotion = promotion;
	}

	@Override
	public void onClick(View v) {
		// Kept before the request so onActivityResult knows which row to mark. A later tap
		// replaces it.
		activity.selectBtView = v;
		activity.sendCouponUrl(promotion.url);
	}
}
