/*
 * Closes the history screen when the back button is clicked.
 */
package com.dalretia.kanjia.main;

import android.view.View;

class HistoryBackClickListener implements View.OnClickListener {

	final HistoryActivity activity;
	
	HistoryBackClickListener(HistoryActivity a) {
		activity = a;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
