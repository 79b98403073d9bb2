/*
 * Closes OrderDealFailActivity on click, with the same body as OrderDealFailExitListener, by
 * calling finish() on it.
 */
package com.dalretia.kanjia.main;

import android.view.View;

class OrderDealFailFinishListener implements View.OnClickListener
{
	final OrderDealFailActivity activity;
	
	OrderDealFailFinishListener(OrderDealFailActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
	
}
