/*
 * Rebuilds the city wheel from cityList at level 1 when the watched wheel changes. During a drag
 * the shared scrolling flag is set, and CityWheelScrollListener does the rebuild once scrolling
 * ends.
 */
package com.dalretia.kanjia.main;

import com.dalretia.kanjia.wheel.OnWheelChangedListener;
import com.dalretia.kanjia.wheel.WheelView;

class CityWheelChangedListener implements OnWheelChangedListener {
	final UserAddrDetailActivity activity;

	CityWheelChangedListener(UserAddrDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		if (!activity.scrolling) {
			activity.updateCities(activity.city_view, activity.cityList, newValue, 1);
		}
	}
}
