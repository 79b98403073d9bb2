/*
 * Runs when the bargain adapter reports it has become empty. The fragment drops its adapter,
 * redraws the wealth layout for the current login state and refreshes the image list adapter.
 */
package com.dalretia.kanjia.main;

import com.dalretia.kanjia.adapter.BargainAdapter;
import com.dalretia.kanjia.tool.Util;

class BargainEmptyCallback implements BargainAdapter.BargainEmptyListener {
	final SpecialListFragment fragment;

	BargainEmptyCallback(SpecialListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void execute() {
		fragment.mBargainAdapter = null;
		fragment.setMyWealthLayout(Util.getLoginStatus(fragment.mActivity));
		fragment.imagerLoaderAdapter.notifyDataSetChanged();
	}
}
