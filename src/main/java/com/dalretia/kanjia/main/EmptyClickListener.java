/*
 * Click listener whose onClick does nothing, so a tap on its view has no effect.
 */
package com.dalretia.kanjia.main;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
	final TabListFragment fragment;

	EmptyClickListener(TabListFragment tabListFragment) {
		fragment = tabListFragment;
	}

	@Override
	public void onClick(View v) {

	}
}
