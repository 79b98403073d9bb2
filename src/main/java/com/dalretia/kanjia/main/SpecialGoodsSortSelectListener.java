/*
 * Applies a sort choice. It updates the sort url, sets the matching sortTitles entry as the title
 * of tab 2 on both bars, then collapses the bar on screen. sortVP must be a valid index into
 * sortTitles.
 */
package com.dalretia.kanjia.main;

import android.view.View;

import com.dalretia.kanjia.view.expandtab.CommonViewRight;

class SpecialGoodsSortSelectListener implements CommonViewRight.OnSelectListener {
  final SpecialGoodsFragment fragment;

  SpecialGoodsSortSelectListener(SpecialGoodsFragment fragment) {
   this.fragment = fragment;
  }
 
  @Override
  public void updateIndexValue(int sortVP) {//排序点击
   fragment.updateSortUrl(sortVP);
   fragment.headExpandTabView.setTopTitle(2, fragment.sortTitles[sortVP]);
   fragment.mainExpandTabView.setTopTitle(2, fragment.sortTitles[sortVP]);
   
   if (fragment.mainExpandTabView.getVisibility() == View.GONE) {
    fragment.headExpandTabView.onPressBack(true);
   } else {
    fragment.mainExpandTabView.onPressBack(true);
   }
  }
}
