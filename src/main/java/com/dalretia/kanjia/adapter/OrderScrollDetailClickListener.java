/*
 * Opens UserOrderDetailActivity for a tapped order with the isShowScoll extra set to true. Number,
 * id and goods id come from the stored order object. The amount is instead read from the adapter's
 * list at the stored position, at click time.
 */
package com.dalretia.kanjia.adapter;

import android.content.Intent;
import android.view.View;

import com.dalretia.kanjia.bean.OrderListData;
import com.dalretia.kanjia.main.UserOrderDetailActivity;

class OrderScrollDetailClickListener implements View.OnClickListener {

	private final OrderListData orderData;
	private final int position;
	final OrderAdapter adapter;

	OrderScrollDetailClickListener(OrderAdapter adapter,
			OrderListData orderData, int position) {
		this.adapter = adapter;
		this.orderData = orderData;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, UserOrderDetailActivity.class);
		intent.putExtra("order_no", orderData.getOrderNo());
		intent.putExtra("order_id", orderData.getOrderId());
		intent.putExtra("goods_id", orderData.getGoodsId());
		intent.putExtra("goods_name", "");
		intent.putExtra("isShowScoll", true);
		// The position must still be inside the list when clicked, or get throws.
		intent.putExtra("payamount", adapter.ordsList.get(position).getOrderAmount());
		adapter.context.startActivity(intent);
	}

}
