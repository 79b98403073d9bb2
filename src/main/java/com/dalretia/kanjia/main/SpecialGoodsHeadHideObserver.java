/*
 * Shows the main tab bar when the grid's quick-return header hides, and hides it when the header
 * comes back, so one filter bar stays on screen.
 */
package com.dalretia.kanjia.main;

import android.view.View;

import com.manuelpeinado.quickreturnheader.QuickReturnHeaderHelper;

class SpecialGoodsHeadHideObserver implements QuickReturnHeaderHelper.GridViewHeadViewChangeObserver {
 final SpecialGoodsFragment fragment;

 SpecialGoodsHeadHideObserver(SpecialGoodsFragment fragment) {
  this.fragment = fragment;
 }

 // 头部隐藏显示（专场商品）
 @Override
 public void headViewAlrHide(boolean isHide) {

  if (isHide) {
   fragment.mainExpandTabView.setVisibility(View.VISIBLE);
  } else {
   fragment.mainExpandTabView.setVisibility(View.GONE);
  }
 }
}
