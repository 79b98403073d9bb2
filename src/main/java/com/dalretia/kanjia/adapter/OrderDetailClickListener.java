/*
 * Opens UserOrderDetailActivity for the order captured at construction. It passes that object's
 * order number, order id, goods id and amount plus an empty goods_name, and starts the activity
 * from the adapter's context.
 */
package com.dalretia.kanjia.adapter;

import android.content.Intent;
import android.view.View;

import com.dalretia.kanjia.bean.OrderListData;
import com.dalretia.kanjia.main.UserOrderDetailActivity;

class OrderDetailClickListener implements View.OnClickListener {

	private final OrderListData orderData;
	final OrderAdapter adapter;

	/**
	 * The order object is held directly, so later changes to the list do not change which order
	 * opens.
	 */
	OrderDetailClickListener(OrderAdapter adapter, OrderListData orderData) {
		this.adapter = adapter;
		this.orderData = orderData;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, UserOrderDetailActivity.class);
		intent.putExtra("order_no", orderData.getOrderNo());
		intent.putExtra("order_id", orderData.getOrderId());
		intent.putExtra("goods_id", orderData.getGoodsId());
		intent.putExtra("goods_name", "");
		intent.putExtra("payamount", orderData.getOrderAmount());
		adapter.context.startActivity(intent);
	}

}
