/*
 * Applies a finished filter choice to the special goods fragment. In attention mode the returned
 * url goes into mCatId and only the main bar draws attentionDf. Otherwise the url goes into
 * fliterUrl and both bars draw the given filters. Both bars then show the goods marker, and the
 * bar on screen is collapsed.
 */
package com.dalretia.kanjia.main;

import android.view.View;

import com.dalretia.kanjia.data.DataFilter;
import com.dalretia.kanjia.ui.CustomFilterDialog;

class SpecialGoodsFilterFinishListener implements CustomFilterDialog.OnFinishClickListener {
 final SpecialGoodsFragment fragment;
 private final DataFilter[] filtersFinal;
  
 SpecialGoodsFilterFinishListener(SpecialGoodsFragment fragment, DataFilter[] dataFilters) {
  this.fragment = fragment;
  this.filtersFinal = dataFilters;
 }
  
 @Override
 public void onFinishClick(String url) {
  // 筛选框点击完成之后
  fragment.imagerLoaderAdapter.notifyDataSetChanged();
  if (fragment.isAttention) {
   fragment.mCatId = url;
  } else {
   fragment.fliterUrl = url;
  }
  
  fragment.headExpandTabView.isShowGoods(0, true);
  fragment.mainExpandTabView.isShowGoods(0, true);
  
  if (fragment.isAttention) {
   fragment.mainExpandTabView.addFilterResultLayout(fragment.attentionDf);
  } else {
   fragment.headExpandTabView.addFilterResultLayout(filtersFinal);
   fragment.mainExpandTabView.addFilterResultLayout(filtersFinal);
  }
  
  
  //关闭动画用的布局
  if (fragment.mainExpandTabView.getVisibility() == View.GONE) {
   // When the main tab bar is gone, the header bar is the one on screen, so that bar is collapsed.
   fragment.headExpandTabView.onPressBack(true);
  } else {
   fragment.mainExpandTabView.onPressBack(true);
  }
 }
}
