/*
 * Handler tied to SearchResultListFragment; every message reaches the default case and is then
 * passed on to Handler.handleMessage.
 */
package com.dalretia.kanjia.main;

import android.os.Handler;
import android.os.Message;

class SearchResultHandler extends Handler {

	private final SearchResultListFragment fragment;

	SearchResultHandler(SearchResultListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {

			default:
				break;
		}
		super.handleMessage(msg);
	}
}
