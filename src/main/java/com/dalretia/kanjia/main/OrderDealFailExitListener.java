/*
 * Click listener that closes OrderDealFailActivity by calling finish() on it when the bound view
 * is clicked.
 */
package com.dalretia.kanjia.main;

import android.view.View;

class OrderDealFailExitListener implements View.OnClickListener
{
	final OrderDealFailActivity activity;
	
	OrderDealFailExitListener(OrderDealFailActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
	
}
