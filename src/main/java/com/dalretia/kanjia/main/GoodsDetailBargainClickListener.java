/*
 * Handles the bargain button on the goods detail page: a logged-in user gets the goods dialog in
 * mode 0, and anyone else is sent to login with request code 101.
 */
package com.dalretia.kanjia.main;

import android.content.Intent;
import android.view.View;

import com.dalretia.kanjia.tool.Util;

class GoodsDetailBargainClickListener implements View.OnClickListener {

	final GoodsDetailActivity activity;
	
	GoodsDetailBargainClickListener(GoodsDetailActivity a) {
		activity = a;
	}
	
	@Override
	public void onClick(View v) {
		// While isCanClick is false, taps are ignored entirely.
		if (activity.isCanClick) {
			// The flag is set before branching, so it is already true while login is running.
			activity.bargain = true;

			if (Util.getLoginStatus(activity)) {
				activity.showGoodDialog(0);
			} else {
				Intent intent = new Intent(activity, LoginActivity.class);
				intent.putExtra("type", 1);
				activity.startActivityForResult(intent, 101);
			}
		}
	}
}
