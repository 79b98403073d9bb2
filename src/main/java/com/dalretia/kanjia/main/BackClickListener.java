package com.dalretia.kanjia.main;

import android.app.Activity;
import android.view.View;

/**
 * The back button of a screen: closes it.
 */
class BackClickListener implements View.OnClickListener {
	final Activity activity;

	BackClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Closes only the given activity. The one below it in the back stack shows again.
		activity.finish();
	}
}
