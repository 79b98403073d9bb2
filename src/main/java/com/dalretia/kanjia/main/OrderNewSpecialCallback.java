/*
 * When a special's event changes, registers an OrderNewSpecialUpdateListener for that special and
 * view, then asks OrderNewActivity to reload via netData.
 */
package com.dalretia.kanjia.main;

class OrderNewSpecialCallback implements CartSpecialView.EventCallBack
{
	final OrderNewActivity activity;
	
	OrderNewSpecialCallback(OrderNewActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void updateEventItem(CartSpecialView special, String specialId)
	{
		activity.setOnUpdatedClickListener(new OrderNewSpecialUpdateListener(this, specialId, special));
		activity.netData();
	}
	
}
