/*
 * When the main expand tab's close is tapped, resets the custom filter dialog, refreshes the image
 * list adapter and hides mainExpandTabView's filter layout.
 */
package com.dalretia.kanjia.main;

import com.dalretia.kanjia.view.expandtab.ExpandTabView;

class CustomFilterCloseListener implements ExpandTabView.OnCloseClickListener {
	final SpecialGoodsFragment fragment;

	CustomFilterCloseListener(SpecialGoodsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCloseClick() {
		fragment.customFilterDialog.resetData();
		fragment.imagerLoaderAdapter.notifyDataSetChanged();
		fragment.mainExpandTabView.hideFilterLayout();
	}
}
