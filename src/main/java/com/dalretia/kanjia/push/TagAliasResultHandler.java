package com.dalretia.kanjia.push;

import android.util.Log;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

/**
 * Hears the result of the tag call that TagAliasHandler makes for MyReceiver.
 */
class TagAliasResultHandler implements TagAliasCallback {
	final MyReceiver receiver;

	TagAliasResultHandler(MyReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void gotResult(int code, String alias, Set<String> tags) {
		// Code 0 is success. Any other code is only logged, and nothing is retried here.
		if (code == 0) {
			Log.i("JPush", "Set tag and alias success, tags: " + tags);
		} else {
			Log.e("JPush", "Failed to set tags, errorCode = " + code);
		}
	}
}
