/*
 * ShareSDK listener for QQ that never passes a failure or a cancel to the dialog's callback.
 * Success posts what 2 to shareHandler and calls shareSuccess(3). An error whose class is
 * QQClientNotExistException sends arg1 2 to isExsitHandler.
 */
package com.dalretia.kanjia.data;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class QqShareListener implements PlatformActionListener {

	final ShareDialog shareDialog;
	
	QqShareListener(ShareDialog shrD) {
		shareDialog = shrD;
	}
	
	public void onError(Platform plat, int action, Throwable t) {
		Message msg;
        String re=t.getClass().getSimpleName();
	// The match is on the simple class name, so any exception class with this name counts,
	// whatever its package.
	if ("QQClientNotExistException".equals(re)) {
			msg = new Message();
			msg.arg1 = 2;
			shareDialog.isExsitHandler.sendMessage(msg);
		}	
			
		}

	public void onComplete(Platform plat, int action,
			HashMap<String, Object> res) {
		shareDialog.shareHandler.sendEmptyMessage(2);
		shareDialog.shareSuccess(3);
	}

	public void onCancel(Platform plat, int action) {

	}

}
