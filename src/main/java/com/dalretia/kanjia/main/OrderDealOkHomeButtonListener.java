/*
 * Hands a click to OrderDealOkActivity.goHome(), leaving all navigation logic in the activity.
 */
package com.dalretia.kanjia.main;

import android.view.View;

class OrderDealOkHomeButtonListener implements View.OnClickListener
{
	final OrderDealOkActivity activity;
	
	OrderDealOkHomeButtonListener(OrderDealOkActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.goHome();
	}
	
}
