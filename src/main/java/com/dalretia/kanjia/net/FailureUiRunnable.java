/*
 * FastJsonHttpResponseHandler.onFailure posts this to switch its loading view into a retry state
 * and dismiss its dialog.
 */
package com.dalretia.kanjia.net;

import android.view.View;
import android.widget.ImageView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.ui.CustomClipLoading;

class FailureUiRunnable implements Runnable {
	final FastJsonHttpResponseHandler handler;

	FailureUiRunnable(FastJsonHttpResponseHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		if (handler.view != null) {
			handler.view.setVisibility(View.VISIBLE);
			// The animation is stopped only when the view is a CustomClipLoading; for any other
			// view type the failed cast is ignored.
			try {
				((CustomClipLoading) handler.view).stop();
			} catch (Exception e) {
			}
			ImageView retry = (ImageView) handler.view
					.findViewById(R.id.text_Timeout);
			if (retry != null) {
				retry.setVisibility(View.VISIBLE);
				// Tapping anywhere on the view, not just the retry image, calls the handler's
				// onFailureClick.
				handler.view.setOnClickListener(new RetryClickListener(
						FailureUiRunnable.this));
			}

			ImageView load = (ImageView) handler.view
					.findViewById(R.id.iv_progress);
			load.setVisibility(View.GONE);
		}

		if (handler.dialog != null) {
			handler.dialog.dismiss();
			// Nulling the reference keeps a later runnable from dismissing the same dialog again.
			handler.dialog = null;
		}

	}

}
