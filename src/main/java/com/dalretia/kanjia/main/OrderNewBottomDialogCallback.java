/*
 * Bottom-dialog callback for OrderNewActivity: closing the dialog calls discountBack(), and
 * onResult ignores its tag.
 */
package com.dalretia.kanjia.main;

import com.dalretia.kanjia.data.BottomDialog;

class OrderNewBottomDialogCallback implements BottomDialog.BottomDialogCallBack
{
	final OrderNewActivity activity;
	
	OrderNewBottomDialogCallback(OrderNewActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onResult(int tag)
	{
		
	}
	
	@Override
	public void closeDialog()
	{
		activity.discountBack();
	}
}
