/*
 * Handles the delete-order reply. On result 1 it marks data for refresh and finishes the detail
 * screen. For any parsed reply it toasts the server message and dismisses the dialog.
 */
package com.dalretia.kanjia.main;

import android.app.Dialog;
import android.widget.Toast;

import com.loopj.android.http.tools.RequestListener;

import org.json.JSONObject;

class DeleteOrderListener implements RequestListener {
	final DeleteOrderClickListener2 clickListener;
	private final Dialog dialog;
	
	DeleteOrderListener(DeleteOrderClickListener2 deleteListener, Dialog dialog) {
		this.clickListener = deleteListener;
		this.dialog = dialog;
	}
	
	public void onStart() {
	}

	public void onProgress(int arg0, int arg1, int arg2) {
	}

	public void onCompleted(int arg0, JSONObject arg1, String arg2, int arg3) {
		// A missing result or message key throws a JSONException that is swallowed, which leaves
		// the dialog open.
		try {
			if (arg1.getInt("result") == 1) {
				MainApp.getAppInstance().setIsfresh(true);
				clickListener.activity.finish();
			}
			Toast.makeText(clickListener.activity, arg1.getString("message"),
					Toast.LENGTH_SHORT).show();

			dialog.dismiss();
		}
		catch (Exception e) {

		}
	}
}
