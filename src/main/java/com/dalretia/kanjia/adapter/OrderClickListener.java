/*
 * Click listener bound to an OrderAdapter; its switch on the view id has only a default case,
 * which returns.
 */
package com.dalretia.kanjia.adapter;

import android.view.View;

class OrderClickListener implements View.OnClickListener {

	final OrderAdapter adapter;

	OrderClickListener(OrderAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			return;
		}
	}

}
