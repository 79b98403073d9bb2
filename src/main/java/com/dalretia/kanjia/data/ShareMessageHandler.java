/*
 * Turns the share outcome codes posted to shareHandler into toasts and callback updates. Codes 0
 * to 4 are the success codes posted by the WeChat, Moments, QQ, Qzone and Weibo listeners, and
 * each of those listeners also calls shareSuccess with the code plus one. Each success shows its
 * platform text, or the other-pay text when otherPay is set, and then reports shareState(0). Code
 * 404 shows the error toast, and codes 101 and 102 pass arg1 to Util.isExistWxOrQQ.
 */
package com.dalretia.kanjia.data;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.tool.Util;

/**
 * Built with the no-argument Handler constructor, so messages run on the Looper of the thread that
 * creates it.
 */
class ShareMessageHandler extends Handler{
	final ShareDialog shareDialog;

	ShareMessageHandler(ShareDialog shrD) {
		shareDialog=shrD;
	}

	@Override
	public void handleMessage(Message msg) {
		// A what value not listed below is ignored, with no toast and no callback call.
		switch (msg.what) {
		case 0:
			// otherPay swaps every platform's success text for the same other_pay_success_toast
			// string, but the callback still receives shareState(0).
			if (shareDialog.otherPay) {
				Toast.makeText(
						shareDialog.context.getApplicationContext(),
						shareDialog.context
								.getString(R.string.other_pay_success_toast),
						Toast.LENGTH_SHORT).show();
			} else
				Toast
						.makeText(
								shareDialog.context.getApplicationContext(),
								shareDialog.context
										.getString(R.string.share_wx),
								Toast.LENGTH_SHORT).show();
			if (shareDialog.callBack != null) {
				shareDialog.callBack.shareState(0);
			}

			break;
		// Posted by both WeChat Moments listeners, which also call shareSuccess(2).
		case 1:
			if (shareDialog.otherPay) {
				Toast.makeText(
						shareDialog.context.getApplicationContext(),
						shareDialog.context
								.getString(R.string.other_pay_success_toast),
						Toast.LENGTH_SHORT).show();
			} else
				Toast.makeText(
						shareDialog.context.getApplicationContext(),
						shareDialog.context
								.getString(R.string.share_wxMoments),
						Toast.LENGTH_SHORT).show();
			if (shareDialog.callBack != null) {
				shareDialog.callBack.shareState(0);
			}
			break;
		// Posted by both QQ listeners, which also call shareSuccess(3).
		case 2:
			if (shareDialog.otherPay) {
				Toast.makeText(
						shareDialog.context.getApplicationContext(),
						shareDialog.context
								.getString(R.string.other_pay_success_toast),
						Toast.LENGTH_SHORT).show();
			} else
				Toast.makeText(
						shareDialog.context.getApplicationContext(),
						shareDialog.context.getString(R.string.share_qq),
						Toast.LENGTH_SHORT).show();
			if (shareDialog.callBack != null) {
				shareDialog.callBack.shareState(0);
			}
			break;
		// Posted by both Qzone listeners, which also call shareSuccess(4).
		case 3:
			if (shareDialog.otherPay) {
				Toast.makeText(
						shareDialog.context.getApplicationContext(),
						shareDialog.context
								.getString(R.string.other_pay_success_toast),
						Toast.LENGTH_SHORT).show();
			} else
				Toast.makeText(
						shareDialog.context.getApplicationContext(),
						shareDialog.context.getString(R.string.share_qzone),
						Toast.LENGTH_SHORT).show();
			if (shareDialog.callBack != null) {
				shareDialog.callBack.shareState(0);
			}
			break;
		// Posted by both Weibo listeners, which also call shareSuccess(5).
		case 4:
			if (shareDialog.otherPay) {
				Toast.makeText(
						shareDialog.context.getApplicationContext(),
						shareDialog.context
								.getString(R.string.other_pay_success_toast),
						Toast.LENGTH_SHORT).show();
			} else
				Toast
						.makeText(
								shareDialog.context.getApplicationContext(),
								shareDialog.context
										.getString(R.string.share_weibo),
								Toast.LENGTH_SHORT).show();
			if (shareDialog.callBack != null) {
				shareDialog.callBack.shareState(0);
			}
			break;
		// The callback is not called here, so a sender that wants the failure reported calls
		// shareState(1) itself, as QzoneShareCallbackListener does before it posts 404.
		case 404:
			Toast.makeText(shareDialog.context.getApplicationContext(),
					shareDialog.context.getString(R.string.share_error),
					Toast.LENGTH_SHORT).show();
			break;
		// Unlike ExistCheckHandler, these cases select on what and read the platform code from
		// arg1, so a sender must set both fields.
		case 101:
			Util.isExistWxOrQQ(shareDialog.context, msg.arg1);
			break;
		case 102:
			Util.isExistWxOrQQ(shareDialog.context, msg.arg1);
			break;
		}
	}
}
