/*
 * Handler that passes the dialog's context and the message's arg1 to Util.isExistWxOrQQ when arg1
 * is 1 or 2, and ignores any other arg1.
 */
package com.dalretia.kanjia.data;

import android.os.Handler;
import android.os.Message;

import com.dalretia.kanjia.tool.Util;

class ExistCheckHandler extends Handler {
	final ShareDialog shareDialog;

	ExistCheckHandler(ShareDialog shrD) {
		shareDialog = shrD;
	}

	@Override
	public void handleMessage(Message msg) {
		// This switches on arg1, not what: the share listeners fill in only arg1 on the messages
		// they send to isExsitHandler, so what stays 0.
		switch (msg.arg1) {
		case 1:
			Util.isExistWxOrQQ(shareDialog.context, msg.arg1);
			break;
		case 2:
			Util.isExistWxOrQQ(shareDialog.context, msg.arg1);
			break;
		}
		super.handleMessage(msg);
	}
}
