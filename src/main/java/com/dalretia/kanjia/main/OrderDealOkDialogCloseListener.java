/*
 * Dismisses the CustomDialog passed in at construction when the bound view is clicked.
 */
package com.dalretia.kanjia.main;

import android.view.View;

import com.dalretia.kanjia.ui.CustomDialog;

class OrderDealOkDialogCloseListener implements View.OnClickListener
{
	final OrderDealOkActivity activity;
	/**
	 * The dialog to close; each listener instance is tied to exactly one dialog.
	 */
	private final CustomDialog dialog;
	
	OrderDealOkDialogCloseListener(OrderDealOkActivity activity, CustomDialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v)
	{
		dialog.dismiss();
	}
	
}
