package com.dalretia.kanjia.main;

import android.view.View;

import com.dalretia.kanjia.bean.StartResponce;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;

import org.apache.http.Header;

/**
 * Start data for the start screen: stored as StartResponseHandler does, then the start screen
 * goes on. A failed request leaves the retry view, whose click loads again.
 */
class StartupResponseHandler extends FastJsonHttpResponseHandler<StartResponce> {
	final StartupActivity activity;

	StartupResponseHandler(StartupActivity activity, View loadingView) {
		// The loading view goes to the base handler, which turns it into the retry view on
		// failure.
		super(activity, StartResponce.class, loadingView);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, StartResponce data) {
		// A reply that is not result "1" is not stored; the app runs without start data then.
		if (data != null && data.getResult() != null) {
			new StartResponseHandler(MainApp.getAppInstance(), activity, StartResponce.class)
					.handleStartResponse(statusCode, headers, data);
		}
		// Called for every reply, stored or not, so a successful request always moves past the
		// start screen.
		activity.startDataLoaded();
	}

	@Override
	public void onFailureClick() {
		// A retry sends the same request with the same loading view.
		activity.loadStartData();
	}
}
