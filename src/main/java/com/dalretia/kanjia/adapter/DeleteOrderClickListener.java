/*
 * Delete tap handler for one row: it looks up the order number at the stored position and hands
 * it, the position and adapter.order_state to the adapter's del_order.
 */
package com.dalretia.kanjia.adapter;

import android.view.View;

class DeleteOrderClickListener implements View.OnClickListener {
	final OrderAdapter adapter;

	private final int position;

	DeleteOrderClickListener(OrderAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Stays null when the position is past the list end, and del_order still runs with it.
		String oNum = null;
		int size = adapter.ordsList.size();
		if (size > position) {
			oNum = adapter.ordsList.get(position).getOrderNo();
			adapter.notifyDataSetChanged();
		}
		adapter.del_order(oNum, position, adapter.order_state);
	}
}
