/*
 * ShareSDK listener for a QQ share. A finished share posts what 2 to shareHandler and calls
 * shareSuccess(3). A cancel reports shareState(1) to the dialog's callback if one is set. An error
 * leads to neither a toast nor a callback call.
 */
package com.dalretia.kanjia.data;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class QqShareCallbackListener implements PlatformActionListener {

	final ShareDialog shareDialog;
	
	QqShareCallbackListener(ShareDialog shrD) {
	        shareDialog = shrD;
	        }

	@Override
	public void onError(Platform arg0, int arg1, Throwable arg2) {
		arg2.getClass().getSimpleName();
	}

	@Override
	public void onComplete(Platform platform, int arg1,
			HashMap<String, Object> arg2) {
		shareDialog.shareHandler.sendEmptyMessage(2);
		shareDialog.shareSuccess(3);
	}

	@Override
	public void onCancel(Platform arg0, int arg1) {
		if (shareDialog.callBack != null)
			shareDialog.callBack.shareState(1);
	}

}
