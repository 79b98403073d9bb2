package com.dalretia.kanjia.main;

import android.view.View;

/**
 * Back button of the web payment page.
 */
class PayBackClickListener implements View.OnClickListener {
	final PayWebViewActivity activity;

	PayBackClickListener(PayWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// All back handling lives in backMethod; this only forwards the tap.
		activity.backMethod();
	}
}
