/*
 * Forwards a click to OrderNewActivity.click with the DataPromotion bound at construction, so each
 * promotion view carries its own listener.
 */
package com.dalretia.kanjia.main;

import android.view.View;

import com.dalretia.kanjia.bean.DataPromotion;

class OrderNewPromotionListener implements View.OnClickListener
{
	final OrderNewActivity activity;
	
	private final DataPromotion promotion;
	
	OrderNewPromotionListener(OrderNewActivity activity, DataPromotion promotion)
	{
		this.activity = activity;
		this.promotion = promotion;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.click(promotion);
	}
	
}
