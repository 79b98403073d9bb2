/*
 * On click, dials the customer phone number held in the activity's startData through
 * Util.callPhone.
 */
package com.dalretia.kanjia.main;

import android.view.View;

import com.dalretia.kanjia.tool.Util;

class OrderDealOkCallListener implements View.OnClickListener
{
	final OrderDealOkActivity activity;
	
	OrderDealOkCallListener(OrderDealOkActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		// startData must be set before any click reaches this line.
		Util.callPhone(activity, activity.startData.getCustomerPhone());
	}
	
}
