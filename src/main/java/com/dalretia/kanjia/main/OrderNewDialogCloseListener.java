/*
 * Dismisses the Dialog passed at construction when the bound view is clicked; each instance is
 * tied to one dialog.
 */
package com.dalretia.kanjia.main;

import android.app.Dialog;
import android.view.View;

class OrderNewDialogCloseListener implements View.OnClickListener
{
	final OrderNewActivity activity;
	private final Dialog dialog;
	
	OrderNewDialogCloseListener(OrderNewActivity activity, Dialog dialog)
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
