/*
 * Weibo listener that acts only on success, posting what 4 and calling shareSuccess(5). Errors and
 * cancels are ignored, so a failed or abandoned share leads to no toast and no callback state.
 */
package com.dalretia.kanjia.data;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class WeiboShareQuietListener implements PlatformActionListener {
	final ShareDialog shareDialog;

	WeiboShareQuietListener(ShareDialog shrD) {
		shareDialog = shrD;
	}

	@Override
	public void onCancel(Platform arg0, int arg1) {

	}

	@Override
	public void onComplete(Platform arg0, int arg1,
			HashMap<String, Object> arg2) {
		shareDialog.shareHandler
				.sendEmptyMessage(4);
		shareDialog.shareSuccess(5);
	}

	@Override
	public void onError(Platform platform, int arg1, Throwable arg2) {

	}

}
