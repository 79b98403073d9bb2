/*
 * Handles the cancel-order reply. On result 1 it marks data for refresh, closes the detail screen,
 * closes an OtherPaySuccessActivity found one step below it and updates the unpaid state. It then
 * toasts the server message and dismisses the dialog.
 */
package com.dalretia.kanjia.main;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Toast;

import com.loopj.android.http.tools.RequestListener;

import java.util.List;

import org.json.JSONObject;

class CancelOrderListener implements RequestListener {
	final CancelOrderClickListener clickListener;
	private final Dialog dialog;

	CancelOrderListener(CancelOrderClickListener cancelListener, Dialog dialog) {
		this.clickListener = cancelListener;
		this.dialog = dialog;
	}

	public void onStart() {
	}

	public void onProgress(int arg0, int arg1, int arg2) {
	}

	public void onCompleted(int arg0, JSONObject arg1, String arg2, int arg3) {
		try {
			if (arg1.getInt("result") == 1) {
				MainApp.getAppInstance().setIsfresh(true);
				clickListener.activity.finish();
				List<Activity> list = MainApp.getAppInstance().allActivitys;
				if (list != null) {
					// Index size - 2 is the second-last entry. With fewer than two entries, get
					// throws, and the catch below skips both the toast and the dismiss.
					Activity activity = list.get(list.size() - 2);
					if (activity instanceof OtherPaySuccessActivity) {
						activity.finish();
					}
				}
				MainApp.getAppInstance().updateHasNoPay(null);
			}
			Toast.makeText(clickListener.activity, arg1.getString("message"), Toast.LENGTH_SHORT).show();
			dialog.dismiss();
		}
		catch (Exception e) {
		}
	}

}
