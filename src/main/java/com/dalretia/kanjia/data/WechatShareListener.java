/*
 * WeChat listener that never notifies the callback. Success posts what 0 and calls
 * shareSuccess(1). An error whose simple class name is WechatClientNotExistException sends arg1 1
 * to isExsitHandler. Every other error and every cancel is dropped.
 */
package com.dalretia.kanjia.data;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class WechatShareListener implements PlatformActionListener {
        final ShareDialog shareDialog;
	
	WechatShareListener(ShareDialog shrD) {
		shareDialog = shrD;
	}
	
	public void onError(Platform plat, int action, Throwable t) {
		Message msg;
		String re=t.getClass().getSimpleName();
		if ("WechatClientNotExistException".equals(re)) {
			msg = new Message();
			msg.arg1 = 1;
			shareDialog.isExsitHandler.sendMessage(msg);
		}
	}					
								
	public void onComplete(Platform plat, int action,
			HashMap<String, Object> res) {
		shareDialog.shareHandler.sendEmptyMessage(0);
		shareDialog.shareSuccess(1);
	}

	public void onCancel(Platform plat, int action) {
	}
};
