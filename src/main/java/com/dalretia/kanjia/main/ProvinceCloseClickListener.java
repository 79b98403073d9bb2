package com.dalretia.kanjia.main;

import android.view.View;

/**
 * Back button of the province list: closes it without a pick.
 */
class ProvinceCloseClickListener implements View.OnClickListener {
	final ProvinceActivity activity;

	ProvinceCloseClickListener(ProvinceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// No result is set, so the opener receives RESULT_CANCELED.
		activity.finish();
	}
}
