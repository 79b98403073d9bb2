/*
 * Opens UserOrderDetailActivity for one order row. It passes the order number, order id, goods id,
 * an empty goods name, isShowScoll set to true, and the order amount.
 */
package com.dalretia.kanjia.adapter;

import android.content.Intent;
import android.view.View;

import com.dalretia.kanjia.bean.OrderListData;
import com.dalretia.kanjia.main.UserOrderDetailActivity;

class MyOrderDetailClickListener implements View.OnClickListener {
    final MyOrderAdapter adapter;
    private final OrderListData data;
    private final int position;

    MyOrderDetailClickListener(MyOrderAdapter adapter, OrderListData data, int position) {
        this.adapter = adapter;
        this.data = data;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context,
                UserOrderDetailActivity.class);
        intent.putExtra("order_no", data.getOrderNo());
        intent.putExtra("order_id", data.getOrderId());
        intent.putExtra("goods_id", data.getGoodsId());
        intent.putExtra("goods_name", "");
        intent.putExtra("isShowScoll", true);
        // The amount comes from the adapter's current list at the saved position, not from data,
        // so both must still refer to the same order; if the list has shrunk, get can throw
        // IndexOutOfBoundsException.
        intent.putExtra("payamount",
                adapter.ordsList.get(position).getOrderAmount());
        adapter.context.startActivity(intent);
    }
}
