/*
 * Keeps ReleaseSingleActivity2's txt_num counter in step with the text box, shown as the current
 * length over 140.
 */
package com.dalretia.kanjia.main;

import android.text.Editable;
import android.text.TextWatcher;

class ReleaseSingleActivity2TextWatcher implements TextWatcher {

	private final ReleaseSingleActivity2 activity;

	ReleaseSingleActivity2TextWatcher(ReleaseSingleActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// s.length() counts characters, so 25 typed characters show "25/140"; the counter does not
		// stop input at 140.
		activity.txt_num.setText(String.valueOf(s.length()) + "/" + "140");
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

}
