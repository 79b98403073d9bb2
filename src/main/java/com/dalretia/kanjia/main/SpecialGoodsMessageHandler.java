/*
 * On message 100, hides the relay indicator and decides whether the grid shows its back-to-top
 * button.
 */
package com.dalretia.kanjia.main;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class SpecialGoodsMessageHandler extends Handler {
 final SpecialGoodsFragment fragment;

 SpecialGoodsMessageHandler(SpecialGoodsFragment fragment) {
  super();
  this.fragment = fragment;
 }

 @Override
 public void handleMessage(Message msg) {
  switch (msg.what) {
  case 0x64:// 100
   fragment.gvIndexRelay.setVisibility(View.INVISIBLE);

   int headerViewCount = fragment.gridView.getHeaderViewCount();
   int relayIndex = -1;
   if (headerViewCount > 0) {
    // Example: one header gives relayIndex 2, so a last visible position of 14 gives calLd 12 and
    // qualifies. With no header, relayIndex stays -1, so a last visible position of 11 already
    // gives 12.
    relayIndex = headerViewCount + 1;
   }

   // 最后可见值
   int lastVisiblePosition = fragment.gridView.getLastVisiblePosition();

   int calLd = lastVisiblePosition - relayIndex;

   // 滑动至列表停止时且到达临界值以下时,才显示回到顶部按钮
   if (calLd >= 12 && fragment.isScrollStop) {
    fragment.gvIndexTop.setVisibility(View.VISIBLE);
   }
   break;

  default:
   break;
  }
 }
}
