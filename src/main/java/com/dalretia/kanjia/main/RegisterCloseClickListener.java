package com.dalretia.kanjia.main;

import android.view.View;

/**
 * Back button on the register screen: hides the keyboard and closes the screen.
 */
class RegisterCloseClickListener implements View.OnClickListener {
	final RegisterActivity activity;

	RegisterCloseClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The keyboard is hidden while the activity and its window still exist.
		MainApp.getAppInstance().closeInput(activity);
		activity.finish();
	}
}
