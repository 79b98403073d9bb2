/*
 * ShareSDK listener for Weibo. Success posts what 4 and calls shareSuccess(5). Errors and cancels
 * report shareState(1) to the callback if one is set. It makes no missing-client check and posts
 * no error toast.
 */
package com.dalretia.kanjia.data;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class WeiboShareListener implements PlatformActionListener {
	final ShareDialog shareDialog;

	WeiboShareListener(ShareDialog shrD) {
		shareDialog = shrD;
	}

	public void onError(Platform plat, int action, Throwable t) {
		if (shareDialog.callBack != null) {
			shareDialog.callBack.shareState(1);
		}
	}

	public void onComplete(Platform plat, int action,
			HashMap<String, Object> res) {
		shareDialog.shareHandler.sendEmptyMessage(4);
		shareDialog.shareSuccess(5);
	}

	public void onCancel(Platform plat, int action) {
		if (shareDialog.callBack != null) {
			shareDialog.callBack.shareState(1);
		}
	}
}
