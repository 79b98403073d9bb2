/*
 * Handles the reply to the server-time request. On HTTP 200 it parses the body as JSON and stores
 * its long "result" value through MainApp.setSTime. A failed request or a JSON error leaves the
 * stored time unchanged.
 */
package com.dalretia.kanjia.push;

import com.loopj.android.http.TextHttpResponseHandler;
import com.dalretia.kanjia.main.MainApp;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ServerTimeHandler extends TextHttpResponseHandler{
	final TimeReceiver receiver;
	ServerTimeHandler(TimeReceiver receiver) {
    	this.receiver = receiver;
    }

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String str) {
		if(statusCode==200){
			JSONObject obj2;
			try {
				obj2 = new JSONObject(str);		
				
				if(obj2==null)
					return;
				
				// getLong throws JSONException when "result" is missing or not numeric. The
				// exception is caught and only printed.
				MainApp.getAppInstance().setSTime(obj2.getLong("result"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
