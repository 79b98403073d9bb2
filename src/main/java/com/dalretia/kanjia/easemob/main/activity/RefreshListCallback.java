package com.dalretia.kanjia.easemob.main.activity;

import com.easemob.EMCallBack;

/**
 * Redraws the conversation on the UI thread once a text has gone or failed, so its row shows
 * the new state.
 */
class RefreshListCallback implements EMCallBack, Runnable {

	final ChatActivity activity;

	RefreshListCallback(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		// The adapter is touched only on the UI thread; the SDK callback is not assumed to arrive
		// there.
		activity.runOnUiThread(this);
	}

	@Override
	public void onError(int code, String message) {
		activity.runOnUiThread(this);
	}

	@Override
	public void onProgress(int progress, String status) {
	}

	@Override
	public void run() {
		activity.adapter.notifyDataSetChanged();
	}
}
