/*
 * Handles a pick in the middle panel when that panel lists categories. It stores the right-panel
 * change flag, marks the pick and its selected values in the left view, reloads for that category
 * and collapses the tab bar on screen.
 */
package com.dalretia.kanjia.main;

import android.view.View;

import com.dalretia.kanjia.view.expandtab.ViewMiddle;

import java.util.List;

class SpecialGoodsMiddleSelectListener implements ViewMiddle.OnSelectListener {
 final SpecialGoodsFragment fragment;

 SpecialGoodsMiddleSelectListener(SpecialGoodsFragment fragment) {
  this.fragment = fragment;
 }
 
 @Override
 public void updateIndexValue(int leftIndex, int categoryId, List<Integer> selectValues, boolean isChangeRightPos, boolean isFirst, boolean isCustom) {
  fragment.isChangeRightPosArr = isChangeRightPos;
  fragment.viewLeft.setSelected(leftIndex, categoryId, null, selectValues);
  fragment.updateCatUrl(leftIndex, categoryId);
  
  // 关闭动画用的布局
  if (fragment.mainExpandTabView.getVisibility() == View.GONE) {
   fragment.headExpandTabView.onPressBack(true);
  } else {
   fragment.mainExpandTabView.onPressBack(true);
  }
 }
}
