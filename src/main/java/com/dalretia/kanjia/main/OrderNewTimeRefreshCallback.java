/*
 * Timer callback from MainApp that hands the stored TextView to OrderNewActivity.timeEnd when
 * invoked.
 */
package com.dalretia.kanjia.main;

import android.widget.TextView;

class OrderNewTimeRefreshCallback implements MainApp.RefreshViewTimeCallBack
{
	final OrderNewActivity activity;
	private final TextView timeView;
	
	OrderNewTimeRefreshCallback(OrderNewActivity activity, TextView timeView)
	{
		this.activity = activity;
		this.timeView = timeView;
	}
	
	@Override
	public void callback()
	{
		activity.timeEnd(timeView);
		
	}
	
}
