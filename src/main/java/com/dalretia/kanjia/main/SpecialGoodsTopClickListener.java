/*
 * Reacts to taps on the expand tab bar. Page one is reloaded with the given stock flag only when a
 * reset is asked for and the right panel changed, either in this tap or earlier. A category change
 * also clears fliterUrl, and clears mCatId in attention mode.
 */
package com.dalretia.kanjia.main;

import com.dalretia.kanjia.view.expandtab.ExpandTabView;

class SpecialGoodsTopClickListener implements ExpandTabView.OnTopClickListener {
 final SpecialGoodsFragment fragment;

 SpecialGoodsTopClickListener(SpecialGoodsFragment fragment) {
  this.fragment = fragment;
 }

 @Override
 public void updateData(boolean isShowStock, boolean isChangeRightPos, boolean isReset, boolean isChangeCat) {
  if (isReset) {
   if (isChangeRightPos || fragment.isChangeRightPosArr) {
    if (isChangeCat) {
     fragment.fliterUrl = "";
     if (fragment.isAttention) {
      fragment.mCatId = "";
     }
    }
    fragment.nowpage = 1;
    fragment.showStock = isShowStock;
    fragment.loadBigPage(false);
    fragment.isChangeRightPosArr = false;
   }
  }
  // This runs on every tap, so the header bar always copies the main bar's stock state.
  fragment.headExpandTabView.setShowStockStatus(fragment.mainExpandTabView.getShowStockStatus());
 }
}
