/*
 * On confirm, hides the date list and reloads the three region levels. Level 0 loads under parent
 * 0, level 1 under the selected province's region id, and level 2 under the selected city's.
 */
package com.dalretia.kanjia.main;

import android.view.View;

import com.dalretia.kanjia.dao.CbdChinaRegion;

class RegionConfirmClickListener implements View.OnClickListener {
	final UserAddrDetailActivity activity;

	RegionConfirmClickListener(UserAddrDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.listview_date.setVisibility(View.GONE);
		activity.showCity(0, 0);
		activity.showCity(1, ((CbdChinaRegion) activity.provinceList.get(activity.province_view.getCurrentItem())).getRegionId());
		activity.showCity(2, ((CbdChinaRegion) activity.cityList.get(activity.city_view.getCurrentItem())).getRegionId());
	}
}
