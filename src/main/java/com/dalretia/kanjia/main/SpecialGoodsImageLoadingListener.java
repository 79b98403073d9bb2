/*
 * Waits for the top image of the special goods page to load, then builds the page whether the load
 * worked or not. On success the bitmap is kept as topBmp. In both cases the fragment is
 * initialised, the clip loading view is hidden and stopped, and initListData is posted to the
 * app's handler. The post makes it run after the current callback has returned.
 */
package com.dalretia.kanjia.main;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.dalretia.kanjia.ui.CustomClipLoading;

class SpecialGoodsImageLoadingListener implements ImageLoadingListener {// 自定义加载监听器
 
 final SpecialGoodsFragment fragment;

 SpecialGoodsImageLoadingListener(SpecialGoodsFragment fragment) {
  this.fragment = fragment;
 }

 @Override
 public void onLoadingStarted(String imageUri, View view) {
 }


 @Override
 public void onLoadingFailed(String arg0, View arg1,
  FailReason reason) {
 fragment.init();
 fragment.layoutLoading.setVisibility(View.GONE);
 ((CustomClipLoading) fragment.layoutLoading).stop();
 Runnable task = new SpecialGoodsFailedInitTask(this);
 MainApp.getAppInstance().mHandler.post(task);

 }


 @Override
 public void onLoadingComplete(String arg0, View arg1,
  Bitmap arg2) {

 fragment.topBmp = arg2;
 
 fragment.init();

  fragment.layoutLoading.setVisibility(View.GONE);
  ((CustomClipLoading) fragment.layoutLoading).stop();
  Runnable task = new SpecialGoodsCompleteInitTask(this);
 MainApp.getAppInstance().mHandler.post(task);


 }


 @Override
 public void onLoadingCancelled(String imageUri, View view) {
 }
}
