/*
 * Forwards the clear-all click to the activity's delAll method.
 */
package com.dalretia.kanjia.main;

import android.view.View;

class HistoryClearAllClickListener implements View.OnClickListener {

	final HistoryActivity activity;
	
	HistoryClearAllClickListener(HistoryActivity a) {
		activity = a;
	}
	
	@Override
	public void onClick(View v) {
		activity.delAll();
	}

}
