/*
 * ShareSDK listener for Qzone. Success posts what 3 and calls shareSuccess(4). Cancel reports
 * shareState(1) to the callback if one is set. An error reports shareState(1) and then posts what
 * 404.
 */
package com.dalretia.kanjia.data;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class QzoneShareCallbackListener implements PlatformActionListener {
    final ShareDialog shareDialog;
	
	QzoneShareCallbackListener(ShareDialog shrD) {
        shareDialog = shrD;
        }

	@Override
	public void onError(Platform arg0, int arg1, Throwable arg2) {
		if (shareDialog.callBack != null)
			shareDialog.callBack.shareState(1);
		// In ShareMessageHandler, what 404 shows the share_error toast and never calls the
		// callback, so the failure state comes only from the line above.
		shareDialog.shareHandler.sendEmptyMessage(404);
	}

	@Override
	public void onComplete(Platform arg0, int arg1,
			HashMap<String, Object> arg2) {
		shareDialog.shareHandler.sendEmptyMessage(3);

		shareDialog.shareSuccess(4);
	}

	@Override
	public void onCancel(Platform arg0, int arg1) {
		if (shareDialog.callBack != null)
			shareDialog.callBack.shareState(1);
	}

}
