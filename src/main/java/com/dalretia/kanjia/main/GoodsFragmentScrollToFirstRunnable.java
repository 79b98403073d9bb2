/*
 * Moves the goods grid to its start. If the adapter's first item has viewType "1", it selects
 * position 0; otherwise it selects the adapter's view-type count minus 10.
 */
package com.dalretia.kanjia.main;

import com.dalretia.kanjia.data.DataSpeciallist;

class GoodsFragmentScrollToFirstRunnable implements Runnable {

	final GoodsFragmentIndexClickListener parent;
	
	GoodsFragmentScrollToFirstRunnable(GoodsFragmentIndexClickListener p) {
		parent = p;
	}
	
	@Override
	public void run() {
		// Assumes the adapter holds at least one item and that item 0 is a DataSpeciallist.
		DataSpeciallist tmpSpeciallist = (DataSpeciallist)parent.fragment.imagerLoaderAdapter.getItem(0);
		if("1".equals(tmpSpeciallist.viewType)) {
			parent.fragment.gridView.setSelection(0);
		} else {
			int viewTypeCount = parent.fragment.gridView.getAdapter().getViewTypeCount();
			// Example: a view-type count of 12 selects position 2.
			parent.fragment.gridView.setSelection(viewTypeCount-10);
		}
	}
}
