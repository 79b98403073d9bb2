/*
 * Opens LoginActivity with type 1 and waits for its result under request code 4 * 1024, that is
 * 4096. The fragment's result handling must check that same code.
 */
package com.dalretia.kanjia.main;

import android.content.Intent;
import android.view.View;

class LoginClickListener implements View.OnClickListener {
	final SpecialListFragment fragment;

	LoginClickListener(SpecialListFragment specialListFragment) {
		fragment = specialListFragment;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(fragment.mActivity, LoginActivity.class);
		intent.putExtra("type", 1);
		fragment.startActivityForResult(intent, 4 * 1024);
	}
}
