package com.dalretia.kanjia.main;

/**
 * The pay countdown of the pay-by-a-friend screen has run out.
 */
class TimeRefreshCallback implements MainApp.RefreshViewTimeCallBack {
	final OtherPaySuccessActivity activity;

	TimeRefreshCallback(OtherPaySuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void callback() {
		// timeEnd is given the screen's own countdown label.
		activity.timeEnd(activity.timeTV);
	}
}
