/*
 * Handles the server reply to a like request sent by LikeClickListener2. A null parsed reply
 * changes nothing. A result of "1" confirms the like: it raises the order's like count, shows it
 * and flags the host activity as changed. Any other result restores the not-liked icon that the
 * click had already put in place.
 */
package com.dalretia.kanjia.main;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.bean.BaseResponce;
import com.dalretia.kanjia.data.DataShowOrderItem;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;

import org.apache.http.Header;

class LikeResponseHandler2 extends FastJsonHttpResponseHandler {

  private final DataShowOrderItem item;
  private final TextView goodCount;
  private final ImageView likeIcon;
  final LikeClickListener2 parent;

  LikeResponseHandler2(LikeClickListener2 parent, Context context, Class<?> clazz, DataShowOrderItem item, TextView goodCount,
      ImageView likeIcon) {
    super(context, clazz);
    this.parent = parent;
    this.item = item;
    this.goodCount = goodCount;
    this.likeIcon = likeIcon;
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, Object result) {
    // The cast holds because the click listener builds this handler with BaseResponce as its parse
    // class.
    BaseResponce response = (BaseResponce) result;
    onLikeSuccess(statusCode, headers, response);
  }

  public void onLikeSuccess(int statusCode, Header[] headers, BaseResponce response) {
    if (response != null) {
      if (response.getResult().equals("1")) {
        // Example: favNum 4 becomes 5, and the count label then reads 5.
        item.favNum++;
        goodCount.setText(String.valueOf(item.favNum));

        // Only ShowOrderActivity and MySingleActivity hosts are flagged; a missing or other host is
        // skipped.
        if(parent.adapter.fragment.getActivity() instanceof ShowOrderActivity){
          ((ShowOrderActivity) parent.adapter.fragment.getActivity()).setIschange(true);
        }else if(parent.adapter.fragment.getActivity() instanceof MySingleActivity){
          ((MySingleActivity) parent.adapter.fragment.getActivity()).setIschange(true);
        }
        MainApp.getAppInstance().setShow(false);
      } else {
        likeIcon.setImageResource(R.drawable.photograph_like);
      }
    }

  }

}
