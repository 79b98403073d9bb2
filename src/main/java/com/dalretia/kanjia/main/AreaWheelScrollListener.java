/*
 * Keeps the activity's shared scrolling flag set for the span of a drag, so the change listeners
 * stay quiet mid-scroll.
 */
package com.dalretia.kanjia.main;

import com.dalretia.kanjia.wheel.OnWheelScrollListener;
import com.dalretia.kanjia.wheel.WheelView;

class AreaWheelScrollListener implements OnWheelScrollListener {

	final UserAddrDetailActivity activity;

	AreaWheelScrollListener(UserAddrDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {
		activity.scrolling = true;
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		// On finish the form is marked changed and the areas are rebuilt from the city wheel's
		// current item, catching up on skipped changes.
		activity.ischange = true;
		activity.scrolling = false;
		activity.updateAreas(activity.area_view, activity.areaList, activity.city_view.getCurrentItem(), 2);
	}

}
