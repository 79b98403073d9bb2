/*
 * Runnable that asks the fragment behind an image listener to build its list data after the top
 * image has loaded.
 */
package com.dalretia.kanjia.main;

class SpecialGoodsCompleteInitTask implements Runnable {
 final SpecialGoodsImageLoadingListener listener;

 SpecialGoodsCompleteInitTask(SpecialGoodsImageLoadingListener listener) {
  this.listener = listener;
 }

 @Override
 public void run() {
  listener.fragment.initListData();
 }
}
