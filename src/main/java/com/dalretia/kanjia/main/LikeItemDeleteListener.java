/*
 * Delete button for one row of the liked-posts adapter. It only hands the row's item to
 * ShowLikeFragment.showDelDialog; no request is sent and no list change happens here.
 */
package com.dalretia.kanjia.main;

import android.view.View;

import com.dalretia.kanjia.data.DataShowOrderItem;

class LikeItemDeleteListener implements View.OnClickListener {

     private final DataShowOrderItem item;
     final ShowLikeFragment.OrderListAdapter holder;

    LikeItemDeleteListener(ShowLikeFragment.OrderListAdapter orderAdapter2, DataShowOrderItem item) {
        this.holder = orderAdapter2;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        holder.fragment.showDelDialog(item);
    }
}
