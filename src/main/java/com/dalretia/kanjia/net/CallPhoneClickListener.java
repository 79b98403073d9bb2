/*
 * Dials the customer-service number from the app's start data when the view it is attached to is
 * tapped.
 */
package com.dalretia.kanjia.net;

import android.content.Context;
import android.view.View;

import com.dalretia.kanjia.bean.StartResponce;
import com.dalretia.kanjia.main.MainApp;
import com.dalretia.kanjia.tool.Util;

class CallPhoneClickListener implements View.OnClickListener {

	private final Context context;

	CallPhoneClickListener(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		StartResponce startData = MainApp.getAppInstance().getStartData();
		// Start data may not be loaded yet, and in that case the tap is ignored.
		if (startData == null) return;
		Util.callPhone(context, startData.getCustomerPhone());

	}
}
