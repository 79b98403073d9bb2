/*
 * ShareSDK listener for a WeChat share. Success posts what 0 and calls shareSuccess(1). Errors and
 * cancels report shareState(1) to the callback if one is set. shareType decides whether a missing
 * WeChat client also sends the arg1 1 prompt.
 */
package com.dalretia.kanjia.data;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class WechatShareCallbackListener implements PlatformActionListener {
    final ShareDialog shareDialog;
	private final int shareType;
	WechatShareCallbackListener(ShareDialog shrD, int st) {
		shareType=st;
		shareDialog = shrD;
	}
	
	@Override
	public void onError(Platform arg0, int arg1, Throwable arg2) {
		String re = arg2.getClass().getSimpleName();
		if ("WechatClientNotExistException".equals(re)) {
			// With shareType 1 the prompt is skipped, so a missing client shows up only as the
			// shareState(1) below.
			if (shareType != 1) {
				Message msg = new Message();
				msg.arg1 = 1;
				shareDialog.isExsitHandler.sendMessage(msg);
			}

		}
		if (shareDialog.callBack != null)
			shareDialog.callBack.shareState(1);
	}

	@Override
	public void onComplete(Platform arg0, int arg1,
			HashMap<String, Object> arg2) {
		shareDialog.shareHandler
				.sendEmptyMessage(0);
		shareDialog.shareSuccess(1);
	}

	@Override
	public void onCancel(Platform arg0, int arg1) {
		if (shareDialog.callBack != null)
			shareDialog.callBack.shareState(1);
	}

}
