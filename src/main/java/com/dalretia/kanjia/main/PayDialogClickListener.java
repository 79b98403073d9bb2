/*
 * Opens MainApp's payment dialog for the order detail screen and passes along its payWayTV text
 * view.
 */
package com.dalretia.kanjia.main;

import android.view.View;

class PayDialogClickListener implements View.OnClickListener {
	final UserOrderDetailActivity activity;
	
	PayDialogClickListener(UserOrderDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		MainApp.getAppInstance().showPayDialog(activity, activity.payWayTV);
		
	}
}
