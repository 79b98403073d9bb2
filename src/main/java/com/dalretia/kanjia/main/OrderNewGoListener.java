/*
 * On click, opens the order screen with UIHelper.toOrderActivity and the value 2 when the
 * activity's isGo flag is set. Otherwise it hides the view given at construction.
 */
package com.dalretia.kanjia.main;

import android.view.View;

class OrderNewGoListener implements View.OnClickListener
{
	final OrderNewActivity activity;
	private final View view;
	
	OrderNewGoListener(OrderNewActivity activity, View view)
	{
		this.activity = activity;
		this.view = view;
	}
	
	@Override
	public void onClick(View v)
	{
		if (activity.isGo)
		{
			UIHelper.toOrderActivity(activity, 2, null);
		}
		else
		{
			view.setVisibility(View.GONE);
		}
	}
	
}
