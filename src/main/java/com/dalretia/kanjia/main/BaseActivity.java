package com.dalretia.kanjia.main;

import android.view.View;
import android.widget.Toast;

/**
 * Base of the plain screens. A screen is its own click listener for the views it hands to
 * setOnClick, and lets go of its data in clearData when it is destroyed.
 */
public class BaseActivity extends BaseFragmentActivity implements View.OnClickListener {

	public void setOnClick(View[] views) {
		for (View v : views) {
			v.setOnClickListener(this);
		}
	}

	public void setOnClick(int[] ids) {
		for (int id : ids) {
			// Each id must be in the current layout, so call this after setContentView.
			findViewById(id).setOnClickListener(this);
		}
	}

	/** Screens that use setOnClick handle their clicks here. */
	@Override
	public void onClick(View v) {
	}

	/** Drops the screen's data; runs when the screen is destroyed. */
	protected void clearData() {
	}

	public void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs after the parent's onDestroy, so the screen has already left MainApp's activity
		// list.
		clearData();
	}
}
