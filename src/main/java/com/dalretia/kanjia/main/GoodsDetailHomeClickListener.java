package com.dalretia.kanjia.main;

import android.view.View;

/**
 * Forwards the home button click to the activity's goHome method.
 */
class GoodsDetailHomeClickListener implements View.OnClickListener {

	final GoodsDetailActivity activity;
	
	GoodsDetailHomeClickListener(GoodsDetailActivity a) {
		activity = a;
	}
	
	@Override
	public void onClick(View v) {
		activity.goHome();
	}

}
