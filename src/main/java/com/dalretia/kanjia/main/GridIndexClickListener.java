/*
 * On tap, highlights the grid index box and scrolls the grid to its first item if the grid exists.
 * 300 ms later it posts GridIndexShowRunnable on the app handler.
 */
package com.dalretia.kanjia.main;

import android.view.View;

import com.dalretia.kanjia.R;

class GridIndexClickListener implements View.OnClickListener {
	
	final SpecialGoodsFragment fragment;

	private final View view;

	GridIndexClickListener(SpecialGoodsFragment specialGoodsFragment, View view) {
		fragment = specialGoodsFragment;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		fragment.gvIndexRelay.setBackgroundResource(R.drawable.list_numb_press);
		if (fragment.gridView != null)
			fragment.gridView.setSelection(0);
		MainApp.getAppInstance().mHandler.postDelayed(new GridIndexShowRunnable(this, view), 300);
	}
}
