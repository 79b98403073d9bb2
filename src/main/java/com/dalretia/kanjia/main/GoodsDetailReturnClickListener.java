/*
 * Handles the return button on the goods detail page: if isReturn is set and the user is logged
 * out, it starts login once with request code 102; otherwise it shows the goods dialog in mode 1.
 */
package com.dalretia.kanjia.main;

import android.content.Intent;
import android.view.View;

import com.dalretia.kanjia.tool.Util;

class GoodsDetailReturnClickListener implements View.OnClickListener {

	final GoodsDetailActivity activity;
	
	GoodsDetailReturnClickListener(GoodsDetailActivity a) {
		activity = a;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.isReturn
				&& !Util
						.getLoginStatus(activity)) {
			Intent intent = new Intent(
					activity,
					LoginActivity.class);
			intent.putExtra("type", 1);
			activity.startActivityForResult(
					intent, 102);
			// Cleared after login starts, so the next tap goes to the dialog even if the user
			// still is not logged in.
			activity.isReturn = false;
		} else {
			activity.showGoodDialog(1);
		}
	}

}
