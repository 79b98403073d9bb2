package com.dalretia.kanjia.main;

import android.view.View;

/**
 * Closes the goods detail page after hiding the optional upView; the null check skips the hide
 * when that view was never set.
 */
class GoodsDetailCloseClickListener implements View.OnClickListener {

	final GoodsDetailActivity activity;
	
	GoodsDetailCloseClickListener(GoodsDetailActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		if (null != activity.upView)
			activity.upView.setVisibility(View.INVISIBLE);
		activity.finish();
	}
}
