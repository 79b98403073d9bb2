/*
 * Applies an order deletion. On success it removes the order from the adapter's list and redraws;
 * the server message is then shown as a toast.
 */
package com.dalretia.kanjia.adapter;

import android.view.View;
import android.widget.Toast;

import com.dalretia.kanjia.main.UserOrderActivity;
import com.dalretia.kanjia.tool.CommRequest;

class MyOrderDeleteCallback implements CommRequest.RequestCallBack {
    final MyOrderAdapter.DeleteOrderListener holder;

    MyOrderDeleteCallback(MyOrderAdapter.DeleteOrderListener holder) {
        this.holder = holder;
    }

    @Override
    public void onResult(boolean succ, String message) {
        if (succ) {
            holder.adapter.ordsList.remove(holder.order);
            holder.adapter.notifyDataSetChanged();
        }
        Toast.makeText(holder.adapter.context, message, Toast.LENGTH_SHORT)
                .show();
        // This check also runs after a failure, so an empty list always shows the no-orders
        // layout; the context must be UserOrderActivity.
        if (holder.adapter.ordsList.size() == 0) {
            ((UserOrderActivity) holder.adapter.context).layout_no.setVisibility(View.VISIBLE);
        }
    }
}
