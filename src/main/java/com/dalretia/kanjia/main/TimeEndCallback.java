/*
 * Countdown callback from MainApp. It tells UserOrderDetailActivity that its timer ended and
 * passes the TextView this callback was built with.
 */
package com.dalretia.kanjia.main;

import android.widget.TextView;

class TimeEndCallback implements MainApp.RefreshViewTimeCallBack {
	final UserOrderDetailActivity activity;
	private final TextView timeView;
	
	TimeEndCallback(UserOrderDetailActivity activity, TextView tv) {
		this.activity = activity;
		this.timeView = tv;
	}
	
	@Override
	public void callback() {
		activity.timeEnd(timeView);
	}
}
