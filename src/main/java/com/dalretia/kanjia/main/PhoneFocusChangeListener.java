package com.dalretia.kanjia.main;

import android.view.View;
import android.widget.Toast;

import com.dalretia.kanjia.R;

/**
 * Checks the phone number once its field loses focus: fewer than 11 characters after trimming
 * gets a warning toast; nothing is blocked.
 */
class PhoneFocusChangeListener implements View.OnFocusChangeListener {
	final RegisterActivity activity;

	PhoneFocusChangeListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			// Length counts characters, not digits, so "1234567890a" passes.
			if (activity.edit_phone.getText().toString().trim().length() < 11) {
				Toast.makeText(activity.context,
						activity.getString(R.string.error_phone),
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
