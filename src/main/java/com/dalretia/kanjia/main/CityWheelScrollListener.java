/*
 * Sets the activity's shared scrolling flag for the span of a drag. On finish it clears the flag,
 * marks the form changed and rebuilds the cities from the province wheel's current item.
 */
package com.dalretia.kanjia.main;

import com.dalretia.kanjia.wheel.OnWheelScrollListener;
import com.dalretia.kanjia.wheel.WheelView;

class CityWheelScrollListener implements OnWheelScrollListener {
	final UserAddrDetailActivity activity;

	CityWheelScrollListener(UserAddrDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {
		activity.scrolling = true;
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		activity.scrolling = false;
		activity.ischange = true;
		activity.updateCities(activity.city_view, activity.cityList, activity.province_view.getCurrentItem(), 1);
	}
}
