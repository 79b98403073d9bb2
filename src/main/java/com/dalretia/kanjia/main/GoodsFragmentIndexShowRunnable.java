/*
 * Posted 300 ms after an index click. It keeps the pressed background on the index overlay, shows
 * the divider line and the index and total labels, and removes the back-to-top view from layout.
 */
package com.dalretia.kanjia.main;

import android.view.View;

import com.dalretia.kanjia.R;

class GoodsFragmentIndexShowRunnable implements Runnable {

	final GoodsFragmentIndexClickListener parent;

	GoodsFragmentIndexShowRunnable(GoodsFragmentIndexClickListener p) {
		parent = p;
	}

	@Override
	public void run() {
		// The same background is set at click time; setting it again restores it if anything
		// changed it during the delay.
		parent.fragment.gvIndexRelay.setBackgroundResource(R.drawable.list_numb_press);
		parent.fragment.view.findViewById(R.id.gs_gridview_index_line).setVisibility(View.VISIBLE);
		parent.fragment.gvIndexTv.setVisibility(View.VISIBLE);
		parent.fragment.gvtotalTv.setVisibility(View.VISIBLE);
		// GONE rather than INVISIBLE, so the top view also gives up its layout space.
		parent.fragment.gvIndexTop.setVisibility(View.GONE);
	}
}
