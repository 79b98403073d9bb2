/*
 * Opens a page for a tapped unpaid order. An order whose isProxyPay is exactly "1" goes to
 * OtherPaySuccessActivity together with its proxy pay URL. Every other order, including one with a
 * null or empty flag, goes to UserOrderDetailActivity. Both intents carry the order number, order
 * id, goods id, amount and an empty goods_name.
 */
package com.dalretia.kanjia.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dalretia.kanjia.bean.OrderListData;
import com.dalretia.kanjia.main.OtherPaySuccessActivity;
import com.dalretia.kanjia.main.UserOrderDetailActivity;

class NoPayOrderClickListener implements View.OnClickListener {

	private final OrderListData orderData;
	final NoPayOrderAdapter adapter;

	NoPayOrderClickListener(NoPayOrderAdapter adapter, OrderListData orderData) {
		this.adapter = adapter;
		this.orderData = orderData;
	}

	@Override
	public void onClick(View v) {
		// TextUtils.isEmpty guards the equals call against a null flag.
		if (!TextUtils.isEmpty(orderData.getIsProxyPay())
				&& orderData.getIsProxyPay().equals("1")) {
			Intent intent = new Intent(adapter.context, OtherPaySuccessActivity.class);
			intent.putExtra("proxyPayUrl", orderData.getProxyPayUrl());
			intent.putExtra("order_no", orderData.getOrderNo());
			intent.putExtra("order_id", orderData.getOrderId());
			intent.putExtra("goods_id", orderData.getGoodsId());
			intent.putExtra("goods_name", "");
			intent.putExtra("payamount", orderData.getOrderAmount());
			adapter.context.startActivity(intent);
		} else {
			// Same extras as the branch above, minus proxyPayUrl.
			Intent intent = new Intent(adapter.context, UserOrderDetailActivity.class);
			intent.putExtra("order_no", orderData.getOrderNo());
			intent.putExtra("order_id", orderData.getOrderId());
			intent.putExtra("goods_id", orderData.getGoodsId());
			intent.putExtra("goods_name", "");
			intent.putExtra("payamount", orderData.getOrderAmount());
			adapter.context.startActivity(intent);
		}
	}

}
