/*
 * Handles touches on the side letter bar by scrolling the brand wall's list straight to the
 * touched entry.
 */
package com.dalretia.kanjia.main;

import com.dalretia.kanjia.sortview.SideBar;

// 响应字母导航栏的Touch事件，实现对应品牌定位
class BrandWallLetterListener implements SideBar.OnTouchingLetterChangedListener {
  final BrandWallFragment fragment;

  BrandWallLetterListener(BrandWallFragment parent) {
    this.fragment = parent;
  }

  @Override
  public void onTouchingLetterChanged(String s) {
    // The bar's string must hold a decimal integer, which is used directly as the list position.
    int position = Integer.parseInt(s);
    fragment.sortListView.setSelection(position);

  }
}
