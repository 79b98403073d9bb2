/*
 * Un-like button on a liked-post row. It switches the heart icon to the not-liked image at once,
 * then sends an unlike GET request for the post with the fragment's uuid and user id.
 * UnlikeResponseHandler2 gets the same item, counter and icon, so it can update the count on
 * success or restore the icon on failure.
 */
package com.dalretia.kanjia.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.bean.BaseResponce;
import com.dalretia.kanjia.data.DataShowOrderItem;
import com.dalretia.kanjia.net.JsonRequest;

class UnlikeClickListener implements View.OnClickListener {

     private final ImageView likeIcon;
     private final DataShowOrderItem item;
     private final TextView likeCount;
     final ShowLikeFragment.OrderListAdapter holder;

    UnlikeClickListener(ShowLikeFragment.OrderListAdapter orderAdapter2, ImageView likeIcon, DataShowOrderItem item, TextView likeCount) {
        this.holder = orderAdapter2;
        this.likeIcon = likeIcon;
        this.item = item;
        this.likeCount = likeCount;
    }

    @Override
    public void onClick(View v) {
        // The icon changes before the reply arrives, and the response handler puts
        // photograph_liked back if the server refuses.
        likeIcon.setBackgroundResource(R.drawable.photograph_like);
        String url;
        StringBuilder builder = new StringBuilder();
        // For example, shId 42, uuid abc and user 7 give HOST +
        // m=bask_order&a=unlike&bo_id=42&uuid=abc&user_id=7.
        builder.append(JsonRequest.HOST).append("m=bask_order")
                .append("&a=unlike")
                .append("&bo_id=").append(item.shId)
                .append("&uuid=").append(holder.fragment.uuid)
                .append("&user_id=").append(holder.fragment.userId);
        url = builder.toString();
        JsonRequest.get(holder.fragment.mAc, url, new UnlikeResponseHandler2(this,
                        holder.fragment.mAc, BaseResponce.class,
                        item, likeCount, likeIcon)
        );
    }
}
