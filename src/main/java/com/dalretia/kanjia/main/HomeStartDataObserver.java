/*
 * Bridges MeFragment's start-data callback to the home activity, showing its user setting dialog
 * for any non-null response.
 */
package com.dalretia.kanjia.main;

import com.dalretia.kanjia.bean.StartResponce;

class HomeStartDataObserver implements MeFragment.StartDataObservable {

	final HomeActivity activity;

	HomeStartDataObserver(HomeActivity a) {
		activity = a;
	}

	@Override
	public void updateStartData(StartResponce responce) {
		if (responce != null) {
			activity.showUserSettingDialog(responce);
		}
	}
}
