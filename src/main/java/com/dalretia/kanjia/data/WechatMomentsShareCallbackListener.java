/*
 * ShareSDK listener for WeChat Moments that acts on all three outcomes. Success posts what 1 and
 * calls shareSuccess(2). A cancel reports shareState(1). An error reports shareState(1) and, when
 * the client is missing, first sends arg1 1 to isExsitHandler.
 */
package com.dalretia.kanjia.data;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class WechatMomentsShareCallbackListener implements PlatformActionListener {
    final ShareDialog shareDialog;
	
	WechatMomentsShareCallbackListener(ShareDialog shrD) {
		shareDialog = shrD;
	}
	
	@Override
	public void onError(Platform arg0, int arg1, Throwable arg2) {
		String re = arg2.getClass().getSimpleName();
		// The missing client is detected from the exception's simple class name. ExistCheckHandler
		// passes arg1 1 on to Util.isExistWxOrQQ.
		if ("WechatClientNotExistException".equals(re)) {
			Message msg = new Message();
			msg.arg1 = 1;
			shareDialog.isExsitHandler.sendMessage(msg);
		}
		// This also runs in the missing-client case, after the prompt message has been queued.
		if (shareDialog.callBack != null)
			shareDialog.callBack.shareState(1);
	}

	@Override
	public void onComplete(Platform arg0, int arg1,
			HashMap<String, Object> arg2) {
		shareDialog.shareHandler
				.sendEmptyMessage(1);
		shareDialog.shareSuccess(2);
	}

	@Override
	public void onCancel(Platform arg0, int arg1) {
		if (shareDialog.callBack != null)
			shareDialog.callBack.shareState(1);
	}
}
