/*
 * Opens the classify screen for the DataHomeType stored as the clicked view's tag; views with no
 * tag are ignored.
 */
package com.dalretia.kanjia.main;

import android.view.View;

import com.dalretia.kanjia.data.DataHomeType;

class GoodsFragmentTagClickListener implements View.OnClickListener {

	final GoodsFragment fragment;
	
	GoodsFragmentTagClickListener(GoodsFragment f) {
		fragment = f;
	}
	
	@Override
	public void onClick(View v) {
		// The tag must be a DataHomeType or null, or the cast throws.
		DataHomeType hometype = (DataHomeType) v.getTag();
		if (hometype != null) {
			fragment.goClassifyAct(hometype);
		}
	}
}
