/*
 * Runnable that builds the fragment's list data after the top image fails to load, so the list
 * still appears.
 */
package com.dalretia.kanjia.main;

class SpecialGoodsFailedInitTask implements Runnable {
  final SpecialGoodsImageLoadingListener listener;

  SpecialGoodsFailedInitTask(SpecialGoodsImageLoadingListener listener) {
   this.listener = listener;
  }

  @Override
  public void run() {
   listener.fragment.initListData();
  }
}
