/*
 * Toggles the like state of a shown order when its like icon is tapped. The adapter keeps a state
 * for each order id (0 not liked, 1 liked). A click flips that state and the icon at once, then
 * sends a like or unlike GET request. The request's handler raises or lowers the count, or puts
 * the icon back when the server refuses the change.
 */
package com.dalretia.kanjia.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.bean.BaseResponce;
import com.dalretia.kanjia.data.DataShowOrderItem;
import com.dalretia.kanjia.net.JsonRequest;

class LikeClickListener2 implements View.OnClickListener {

  final ShowOrderFragment.OrderAdapter2 adapter;
  private final TextView likeCount;
  private final DataShowOrderItem item;
  private final ImageView likeIcon;

  LikeClickListener2(ShowOrderFragment.OrderAdapter2 adapter, DataShowOrderItem item, ImageView imageView, TextView goodCount) {
    this.adapter = adapter;
    this.item = item;
    this.likeIcon = imageView;
    this.likeCount = goodCount;
  }

  @Override
  public void onClick(View v) {
    // A state other than 0 or 1 matches neither branch, so the click does nothing.
    int state = adapter.getState(item.shId);

    if (state == 0) { // 如果未喜欢
      adapter.saveState(item.shId, 1);
      likeIcon.setImageResource(R.drawable.photograph_liked);

      StringBuilder urlSB = new StringBuilder();
      // The URL is built from the item id and the fragment's uuid and userId; the unlike URL
      // differs only in its action parameter.
      urlSB.append(JsonRequest.HOST).append("m=bask_order").append("&a=like").append("&bo_id=")
          .append(item.shId).append("&uuid=").append(adapter.fragment.uuid).append("&user_id=")
          .append(adapter.fragment.userId);
      String url = urlSB.toString();
      // The icon has already been swapped, so the handler gets the icon as well as the count view
      // to undo the swap on refusal.
      JsonRequest.get(adapter.fragment.mAc, url,
          new LikeResponseHandler2(this, adapter.fragment.mAc, BaseResponce.class, item, likeCount,likeIcon));

    } else if (state == 1) { // 如果已喜欢
      adapter.saveState(item.shId, 0);
      likeIcon.setImageResource(R.drawable.photograph_like);

      StringBuilder urlSB = new StringBuilder();
      urlSB.append(JsonRequest.HOST).append("m=bask_order").append("&a=unlike").append("&bo_id=")
          .append(item.shId).append("&uuid=").append(adapter.fragment.uuid).append("&user_id=")
          .append(adapter.fragment.userId);
      String url = urlSB.toString();
      JsonRequest.get(adapter.fragment.mAc, url,
          new UnlikeResponseHandler3(this, adapter.fragment.mAc, BaseResponce.class, item, likeCount,likeIcon));
    }
  }

}
