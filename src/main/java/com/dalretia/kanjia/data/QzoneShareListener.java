/*
 * Qzone listener that never tells the callback anything. Success posts what 3 and calls
 * shareSuccess(4). An error posts what 404, so its only effect is an error toast. Cancel does
 * nothing.
 */
package com.dalretia.kanjia.data;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class QzoneShareListener implements PlatformActionListener {
	final ShareDialog shareDialog;

	QzoneShareListener(ShareDialog shrD) {
		shareDialog = shrD;
	}

	public void onCancel(Platform arg0, int arg1) {
	}

	public void onComplete(Platform arg0, int arg1,
			HashMap<String, Object> arg2) {
		shareDialog.shareHandler.sendEmptyMessage(3);
		shareDialog.shareSuccess(4);
	}

	public void onError(Platform platform, int action, Throwable arg2) {
		shareDialog.shareHandler.sendEmptyMessage(404);
	}

}
