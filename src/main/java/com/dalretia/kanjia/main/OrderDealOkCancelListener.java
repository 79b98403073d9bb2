/*
 * Cancel listener for a dialog of OrderDealOkActivity; a cancel does nothing beyond the dialog's
 * own dismissal.
 */
package com.dalretia.kanjia.main;

import android.content.DialogInterface;

/**点击取消*/
class OrderDealOkCancelListener implements DialogInterface.OnCancelListener
{
	final OrderDealOkActivity activity;
	
	OrderDealOkCancelListener(OrderDealOkActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onCancel(DialogInterface arg0)
	{
	}

}
