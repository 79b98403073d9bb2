/*
 * Rebuilds the district wheel from areaList at level 2 when the watched wheel changes. Changes
 * made while the shared scrolling flag is set are skipped, and the scroll-finished listener does
 * that rebuild.
 */
package com.dalretia.kanjia.main;

import com.dalretia.kanjia.wheel.OnWheelChangedListener;
import com.dalretia.kanjia.wheel.WheelView;

class AreaWheelChangedListener implements OnWheelChangedListener {
	final UserAddrDetailActivity activity;

	AreaWheelChangedListener(UserAddrDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		if (!activity.scrolling) {
			activity.updateAreas(activity.area_view, activity.areaList, newValue, 2);
		}
	}
}
