/*
 * Finishes the activity hosting the TabListFragment when the view is tapped.
 */
package com.dalretia.kanjia.main;

import android.view.View;

class FinishClickListener2 implements View.OnClickListener {
	final TabListFragment fragment;

	FinishClickListener2(TabListFragment tabListFragment) {
		fragment = tabListFragment;
	}

	@Override
	public void onClick(View v) {
		fragment.getActivity().finish();
	}
}
