/*
 * Forwards the click to startShowList on the goods detail activity.
 */
package com.dalretia.kanjia.main;

import android.view.View;

class GoodsDetailShowListClickListener implements View.OnClickListener {

	final GoodsDetailActivity activity;

	GoodsDetailShowListClickListener(GoodsDetailActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		activity.startShowList();
	}

}
