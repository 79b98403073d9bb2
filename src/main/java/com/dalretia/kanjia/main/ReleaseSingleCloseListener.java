/*
 * Click listener that finishes ReleaseSingleActivity, closing the screen with no other cleanup.
 */
package com.dalretia.kanjia.main;

import android.view.View;

class ReleaseSingleCloseListener implements View.OnClickListener {

	private final ReleaseSingleActivity activity;

	ReleaseSingleCloseListener(ReleaseSingleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
