/*
 * Handles a pick in the left category panel. It clears the marks in both panels, reloads for the
 * picked category with no sub-category (-1), and collapses whichever tab bar is on screen.
 */
package com.dalretia.kanjia.main;

import android.view.View;

import com.dalretia.kanjia.view.expandtab.ViewMiddle;

class SpecialGoodsLeftSelectListener implements ViewMiddle.OnLeftSelectListener {
  final SpecialGoodsFragment fragment;

  SpecialGoodsLeftSelectListener(SpecialGoodsFragment fragment) {
   this.fragment = fragment;
  }

  @Override
  public void updateLeftIndexValue(int indexVP) {
   fragment.viewLeft.setSelected(-1, -1, null, null);
   fragment.viewMiddle.setSelected(-1, -1, null, null);

   fragment.updateCatUrl(indexVP, -1);
   // 关闭动画用的布局
   if (fragment.mainExpandTabView.getVisibility() == View.GONE) {
    fragment.headExpandTabView.onPressBack(true);
   } else {
    fragment.mainExpandTabView.onPressBack(true);
   }

  }
}
