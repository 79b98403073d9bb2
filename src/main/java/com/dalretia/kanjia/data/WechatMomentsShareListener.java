/*
 * WeChat Moments listener that never notifies the callback. Success posts what 1 and calls
 * shareSuccess(2). An error sends arg1 1 to isExsitHandler when the exception's simple name is
 * WechatClientNotExistException. Other errors and cancels are dropped.
 */
package com.dalretia.kanjia.data;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class WechatMomentsShareListener implements PlatformActionListener {
	final ShareDialog shareDialog;

	WechatMomentsShareListener(ShareDialog shrD) {
		shareDialog = shrD;
	}

	public void onError(Platform plat, int action, Throwable t) {
		Message msg;
		String re = t.getClass().getSimpleName();
		if ("WechatClientNotExistException".equals(re)) {
			msg = new Message();
			msg.arg1 = 1;
			shareDialog.isExsitHandler.sendMessage(msg);
		}
	}									

	public void onComplete(Platform plat, int action,
			HashMap<String, Object> res) {
		shareDialog.shareHandler
				.sendEmptyMessage(1);
		shareDialog.shareSuccess(2);
	}

	public void onCancel(Platform plat, int action) {
	}

}
