/*
 * Close button for AttentionActivity: hides upView when it is non-null, then finishes the activity
 * either way.
 */
package com.dalretia.kanjia.main;

import android.view.View;

class AttentionCloseListener implements View.OnClickListener {

	private final AttentionActivity activity;

	AttentionCloseListener(AttentionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.upView != null) {
			activity.upView.setVisibility(View.INVISIBLE);
		}
		activity.finish();
	}

}
