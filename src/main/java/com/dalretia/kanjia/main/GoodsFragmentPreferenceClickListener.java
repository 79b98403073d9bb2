/*
 * Asks the host activity to load the user preference; the cast requires the fragment to sit in a
 * HomeActivity.
 */
package com.dalretia.kanjia.main;

import android.view.View;

class GoodsFragmentPreferenceClickListener implements View.OnClickListener {

	final GoodsFragment fragment;
	
	GoodsFragmentPreferenceClickListener(GoodsFragment f) {
		fragment = f;
	}
	
	@Override
	public void onClick(View v) {
		((HomeActivity) fragment.getActivity()).loadUserPreference();
	}

}
