/*
 * Pay-button handler for an order row that picks the next screen from the order's proxy-pay flag.
 * Both branches pass the order number, order id, goods id, an empty goods name and the amount.
 * Only proxy-paid orders also get proxyPayUrl and go to OtherPaySuccessActivity; all other orders
 * open UserOrderDetailActivity.
 */
package com.dalretia.kanjia.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dalretia.kanjia.bean.OrderListData;
import com.dalretia.kanjia.main.OtherPaySuccessActivity;
import com.dalretia.kanjia.main.UserOrderDetailActivity;

class MyOrderPayClickListener implements View.OnClickListener {
    final MyOrderAdapter adapter;
    private final OrderListData data;

    MyOrderPayClickListener(MyOrderAdapter adapter, OrderListData data) {
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        //判断是否为代付款 1是
        if (!TextUtils.isEmpty(data.getIsProxyPay())
                && data.getIsProxyPay().equals("1")) {
            Intent intent = new Intent(adapter.context,
                    OtherPaySuccessActivity.class);
            intent.putExtra("proxyPayUrl", data.getProxyPayUrl());
            intent.putExtra("order_no", data.getOrderNo());
            intent.putExtra("order_id", data.getOrderId());
            intent.putExtra("goods_id", data.getGoodsId());
            intent.putExtra("goods_name", "");
            intent.putExtra("payamount", data.getOrderAmount());
            adapter.context.startActivity(intent);
        } else {
            // Unlike the row's detail listener, this path sends no isShowScoll extra.
            Intent intent = new Intent(adapter.context,
                    UserOrderDetailActivity.class);
            intent.putExtra("order_no", data.getOrderNo());
            intent.putExtra("order_id", data.getOrderId());
            intent.putExtra("goods_id", data.getGoodsId());
            intent.putExtra("goods_name", "");
            intent.putExtra("payamount", data.getOrderAmount());
            adapter.context.startActivity(intent);
        }
    }
}
