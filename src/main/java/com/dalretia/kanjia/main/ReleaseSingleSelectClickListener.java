/*
 * Opens SelectSingleActivity for the current good_id under request code 200, but only while isBask
 * is 0; for any other value the tap does nothing.
 */
package com.dalretia.kanjia.main;

import android.content.Intent;
import android.view.View;

// 选择按钮
class ReleaseSingleSelectClickListener implements View.OnClickListener {

	private final ReleaseSingleActivity activity;

	ReleaseSingleSelectClickListener(ReleaseSingleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 判断商品是否已晒单
		if (activity.isBask == 0) {
			Intent intent = new Intent(activity.context, SelectSingleActivity.class);
			intent.putExtra("gsId", activity.good_id);
			activity.startActivityForResult(intent, 200);
		}
	}

}
