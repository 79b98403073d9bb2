/*
 * Sends a click on to OrderDealOkActivity.goHome(); the activity decides where home leads.
 */
package com.dalretia.kanjia.main;

import android.view.View;

class OrderDealOkHomeListener implements View.OnClickListener
{
	final OrderDealOkActivity activity;
	
	OrderDealOkHomeListener(OrderDealOkActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.goHome();
	}
	
}
