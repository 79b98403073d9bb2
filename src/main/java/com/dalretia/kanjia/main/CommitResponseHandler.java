/*
 * Handles the reply to ReleaseSingleActivity2's commit request. For a successful CommitResponce,
 * the coin value from its data goes to uploadSuccess. For an unsuccessful or null reply, the
 * progress dialog is closed and a toast shows either the server message or the generic
 * submit-failure text.
 */
package com.dalretia.kanjia.main;

import android.content.Context;
import android.widget.Toast;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.bean.CommitResponce;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;

import org.apache.http.Header;

	class CommitResponseHandler extends FastJsonHttpResponseHandler {

		private final ReleaseSingleActivity2 activity;

		CommitResponseHandler(ReleaseSingleActivity2 activity, Context context, Class<?> clazz) {
			super(context, clazz);
			this.activity = activity;
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, Object response) {
			// The cast holds only when CommitResponce.class was passed as clazz.
			CommitResponce responce = (CommitResponce) response;
			handleCommitResponse(statusCode, headers, responce);
		}

		public void handleCommitResponse(int statusCode, Header[] headers,
				CommitResponce responce) {
			if (responce != null) {
				if (responce.success()) {

					// This branch leaves upDlg untouched.
					activity.uploadSuccess(responce.getData().getCoin());

				} else {

					// Both checks skip a dialog that was never created or is already closed.
					if (activity.upDlg != null && activity.upDlg.isShowing()) {
						activity.upDlg.dismiss();
					}

					Toast.makeText(activity.context, responce.getMessage(),
							Toast.LENGTH_SHORT).show();
				}
			} else {

				if (activity.upDlg != null && activity.upDlg.isShowing()) {
					activity.upDlg.dismiss();
				}

				Toast.makeText(activity.context,
						activity.getString(R.string.submit_fail),
						Toast.LENGTH_SHORT).show();
			}
		}
	}
