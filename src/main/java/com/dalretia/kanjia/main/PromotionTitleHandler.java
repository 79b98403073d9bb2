package com.dalretia.kanjia.main;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.tool.Util;

/**
 * Message 200: shows the title the screen was opened with, until the page names its own.
 */
class PromotionTitleHandler extends Handler {
	final PromotionDetailActivity activity;
	PromotionTitleHandler(PromotionDetailActivity a) {
		this.activity = a;
	}

	@Override
	public void handleMessage(Message msg) {
		// Other message codes do nothing, and an empty strTitle leaves the title text as it is.
		if (msg.what == 200 && !Util.isEmpty(activity.strTitle)) {
			((TextView) activity.findViewById(R.id.tv_title)).setText(activity.strTitle);
		}
	}
}
