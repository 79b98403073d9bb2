/*
 * On a tap in the province list, reads the row's SortModel from the fragment's adapter, returns
 * its id and name as the regionId and regionName extras with RESULT_OK, and finishes the host
 * activity.
 */
package com.dalretia.kanjia.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalretia.kanjia.sortview.SortModel;

/**
 * Hands the tapped province's region id and name back to the opener and closes the list.
 */
class ProvinceItemClickListener implements AdapterView.OnItemClickListener {
	final ProvinceFragment fragment;

	ProvinceItemClickListener(ProvinceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		SortModel model = (SortModel) fragment.stickyLvAdapter.getItem(position);
		Activity activity = fragment.getActivity();
		Intent intent = new Intent();
		intent.putExtra("regionId", model.getId());
		intent.putExtra("regionName", model.getName());
		// The result is set before finish so that it reaches the opener.
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
