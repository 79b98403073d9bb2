/*
 * Updates ReleaseSingleActivity's txt_num as the text changes, showing the length against 140.
 */
package com.dalretia.kanjia.main;

import android.text.Editable;
import android.text.TextWatcher;

class ReleaseSingleTextWatcher implements TextWatcher {

	private final ReleaseSingleActivity activity;

	ReleaseSingleTextWatcher(ReleaseSingleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
								  int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// For example, 150 characters show "150/140"; nothing here limits the input.
		activity.txt_num.setText(String.valueOf(s.length()) + "/" + "140");
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

}
