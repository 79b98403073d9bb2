/*
 * Applies the result of an order cancellation to the list shown by UserOrderActivity, and shows
 * the server message as a toast in every case.
 */
package com.dalretia.kanjia.adapter;

import android.view.View;
import android.widget.Toast;

import com.dalretia.kanjia.main.UserOrderActivity;
import com.dalretia.kanjia.tool.CommRequest;

class MyOrderCancelCallback implements CommRequest.RequestCallBack {
    final MyOrderAdapter.CancelOrderListener holder;

    MyOrderCancelCallback(MyOrderAdapter.CancelOrderListener holder) {
        this.holder = holder;
    }

    @Override
    public void onResult(boolean succ, String message) {
        if (succ) {
            // For orderType 2 the order is removed, and the empty-state layout appears when none
            // remain. Otherwise the order stays, with state "21" and a user-cancelled label
            // written to its state view.
            if (((UserOrderActivity) holder.adapter.context).orderType == 2) {
                holder.adapter.ordsList.remove(holder.order);
                if (holder.adapter.ordsList.size() == 0) {
                    ((UserOrderActivity) holder.adapter.context).layout_no
                            .setVisibility(View.VISIBLE);
                }
            } else {
                holder.order.setOrderState("21");
                holder.order.getStateText().setText("用户手动取消");
            }
            holder.adapter.notifyDataSetChanged();
        }
        Toast.makeText(holder.adapter.context, message, Toast.LENGTH_SHORT).show();
    }
}
