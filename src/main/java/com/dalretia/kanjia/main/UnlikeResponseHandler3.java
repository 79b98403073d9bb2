/*
 * Handles the server reply to an unlike request sent by LikeClickListener2. A result of "1"
 * confirms the unlike: it lowers the order's like count, shows it, and flags a ShowOrderActivity
 * or MySingleActivity host as changed. Any other result puts back the liked icon that the click
 * had swapped out. A null reply changes nothing.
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

class UnlikeResponseHandler3 extends FastJsonHttpResponseHandler {

  private final DataShowOrderItem item;
  private final TextView goodCount;
  private final ImageView likeIcon;
  final LikeClickListener2 parent;

  UnlikeResponseHandler3(LikeClickListener2 likeClickListener, Context context, Class<?> clazz, DataShowOrderItem item,
      TextView goodCount, ImageView likeIcon) {
    super(context, clazz);
    this.parent = likeClickListener;
    this.item = item;
    this.goodCount = goodCount;
    this.likeIcon = likeIcon;
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, Object result) {
    BaseResponce response = (BaseResponce) result;
    onUnlikeSuccess(statusCode, headers, response);
  }

  public void onUnlikeSuccess(int statusCode, Header[] headers, BaseResponce response) {
    if (response != null) {
      if (response.getResult().equals("1")) {
        // Example: favNum 5 becomes 4, and the count label then reads 4.
        item.favNum--;
        goodCount.setText(String.valueOf(item.favNum));

        // Hosts of any other type are not flagged.
        if(parent.adapter.fragment.getActivity() instanceof ShowOrderActivity){
          ((ShowOrderActivity) parent.adapter.fragment.getActivity()).setIschange(true);
        }else if(parent.adapter.fragment.getActivity() instanceof MySingleActivity){
          ((MySingleActivity) parent.adapter.fragment.getActivity()).setIschange(true);
        }
        MainApp.getAppInstance().setShow(false);
      } else {
        likeIcon.setImageResource(R.drawable.photograph_liked);
      }
    }

  }

}
