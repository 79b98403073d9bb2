/*
 * Reloads the goods list from page 1 when the top tab asks for a reset and either isreser is true
 * or the fragment flagged a right-side change. The main tab's stock status is then always copied
 * from the head tab.
 */
package com.dalretia.kanjia.main;

import com.dalretia.kanjia.view.expandtab.ExpandTabView;

class TopTabClickListener implements ExpandTabView.OnTopClickListener {
	final SpecialGoodsFragment fragment;

	TopTabClickListener(SpecialGoodsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void updateData(boolean showCanBuy, boolean isreser, boolean isResetData, boolean isChangeList) {
		if (isResetData && (isreser || fragment.isChangeRightPosArr)) {
			// A list change also clears fliterUrl, and for the attention view mCatId, before the
			// reload.
			if (isChangeList) {
				fragment.fliterUrl = "";
				if (fragment.isAttention)
					fragment.mCatId = "";
			}

			fragment.nowpage = 1;
			fragment.showStock = showCanBuy;
			fragment.loadBigPage(false);
			fragment.isChangeRightPosArr = false;
		}
		fragment.mainExpandTabView.setShowStockStatus(fragment.headExpandTabView.getShowStockStatus());
	}
}
