/*
 * Responds to the "Action.TimeAlarm" broadcast. When the network is connected, it requests the
 * server time from APIManager.TIMEURL, and ServerTimeHandler stores the result.
 */
package com.dalretia.kanjia.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.loopj.android.http.AsyncHttpClient;
import com.dalretia.kanjia.easemob.main.utils.CommonUtils;
import com.dalretia.kanjia.net.APIManager;

public class TimeReceiver extends BroadcastReceiver{
	Context ctx;
	AsyncHttpClient client = new AsyncHttpClient();
	
	@Override
	public void onReceive(Context context, Intent intent) {
		this.ctx=context;
		// Any other action, or no network connection, ends the broadcast without a request.
		if ("Action.TimeAlarm".equals(intent.getAction())) {
			if(CommonUtils.isNetWorkConnected(context))
				loadTimeStamp();
		}
	}
	
	private void loadTimeStamp(){
		client.get(ctx,APIManager.TIMEURL, new ServerTimeHandler(this));
	}
}
