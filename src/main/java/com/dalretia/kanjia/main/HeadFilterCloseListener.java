/*
 * Same steps as the main tab's close, but for the head expand tab: resets the custom filter
 * dialog, refreshes the image list and hides headExpandTabView's filter layout.
 */
package com.dalretia.kanjia.main;

import com.dalretia.kanjia.view.expandtab.ExpandTabView;

class HeadFilterCloseListener implements ExpandTabView.OnCloseClickListener {

	final SpecialGoodsFragment fragment;

	HeadFilterCloseListener(SpecialGoodsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCloseClick() {
		fragment.customFilterDialog.resetData();
		fragment.imagerLoaderAdapter.notifyDataSetChanged();
		fragment.headExpandTabView.hideFilterLayout();
	}
}
