/*
 * Like OrderDealOkDetailButtonListener: a click starts UserOrderDetailActivity with the activity's
 * order_no under the "order_no" extra.
 */
package com.dalretia.kanjia.main;

import android.content.Intent;
import android.view.View;

class OrderDealOkDetailListener implements View.OnClickListener
{
	final OrderDealOkActivity activity;
	
	OrderDealOkDetailListener(OrderDealOkActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(activity, UserOrderDetailActivity.class);
		intent.putExtra("order_no", activity.order_no);
		activity.startActivity(intent);
	}
	
}
