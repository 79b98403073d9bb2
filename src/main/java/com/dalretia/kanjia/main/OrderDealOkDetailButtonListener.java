/*
 * On click, opens UserOrderDetailActivity for the current order, passing the activity's order_no
 * as the "order_no" extra.
 */
package com.dalretia.kanjia.main;

import android.content.Intent;
import android.view.View;

class OrderDealOkDetailButtonListener implements View.OnClickListener
{
	final OrderDealOkActivity activity;
	
	OrderDealOkDetailButtonListener(OrderDealOkActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(activity, UserOrderDetailActivity.class);
		// order_no is read at click time, so a value stored later by OrderDealOkPayHandler is
		// picked up.
		intent.putExtra("order_no", activity.order_no);
		activity.startActivity(intent);
	}
	
}
