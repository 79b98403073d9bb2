/*
 * Runs after the delayed back-to-top tap. It keeps the index box highlighted, shows the index line
 * inside the given view plus the index and total texts, and hides the top view.
 */
package com.dalretia.kanjia.main;

import android.view.View;

import com.dalretia.kanjia.R;

class GridIndexShowRunnable implements Runnable {
	final GridIndexClickListener parent;

	private final View view;

	GridIndexShowRunnable(GridIndexClickListener gridIndexClickListener, View view) {
		parent = gridIndexClickListener;
		this.view = view;
	}

	@Override
	public void run() {
		parent.fragment.gvIndexRelay.setBackgroundResource(R.drawable.list_numb_press);
		view.findViewById(R.id.gs_gridview_index_line).setVisibility(View.VISIBLE);
		parent.fragment.gvIndexTv.setVisibility(View.VISIBLE);
		parent.fragment.gvtotalTv.setVisibility(View.VISIBLE);
		parent.fragment.gvIndexTop.setVisibility(View.GONE);
	}
}
