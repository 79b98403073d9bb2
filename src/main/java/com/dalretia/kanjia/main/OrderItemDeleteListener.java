/*
 * Delete button for one row of the show-order adapter. It only forwards the row's item to
 * ShowOrderFragment.showDelDialog, which opens the dialog whose confirm button runs
 * DeleteConfirmClickListener.
 */
package com.dalretia.kanjia.main;

import android.view.View;

import com.dalretia.kanjia.data.DataShowOrderItem;

class OrderItemDeleteListener implements View.OnClickListener {

    private final DataShowOrderItem item;
    final ShowOrderFragment.OrderAdapter2 holder;

    OrderItemDeleteListener(ShowOrderFragment.OrderAdapter2 orderAdapter2, DataShowOrderItem item) {
        this.holder = orderAdapter2;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        holder.fragment.showDelDialog(item);
    }
}
