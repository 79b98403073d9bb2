/*
 * Forwards a tap on the failed loading view to the owning handler's onFailureClick, reached
 * through the FailureUiRunnable.
 */
package com.dalretia.kanjia.net;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final FailureUiRunnable failureRunnable;

	RetryClickListener(FailureUiRunnable failureRunnable) {
		this.failureRunnable = failureRunnable;
	}

	@Override
	public void onClick(View v) {
		failureRunnable.handler.onFailureClick();
	}
}
