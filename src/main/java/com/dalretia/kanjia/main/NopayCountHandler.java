package com.dalretia.kanjia.main;

import android.content.Context;
import android.view.View;

import com.dalretia.kanjia.bean.CountByNopayResponce;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;

import org.apache.http.Header;

/**
 * m=Order&a=countByNopay for the pay-by-a-friend screen: the seconds left to pay start its
 * countdown; with nothing left to pay the screen shows the time as over.
 */
class NopayCountHandler extends FastJsonHttpResponseHandler<CountByNopayResponce> {
	final OtherPaySuccessActivity activity;

	NopayCountHandler(OtherPaySuccessActivity activity, Context context,
			Class<CountByNopayResponce> clazz, View loadingView) {
		super(context, clazz, loadingView);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, CountByNopayResponce responce) {
		// The progress dialog closes whatever the reply; an unsuccessful or empty reply leaves the
		// time text unchanged.
		activity.closeProgressDialog();
		if (responce != null && responce.success() && responce.getData() != null) {
			Integer payTime = responce.getData().getPayTime();
			// A missing payTime counts as 0 seconds, which shows the time as over.
			activity.setTimeText(payTime == null ? 0 : payTime);
		}
	}

	/**
	 * A tap on the failure view is handed to getEndTime.
	 */
	@Override
	public void onFailureClick() {
		activity.getEndTime();
	}
}
