/*
 * Passes a click on a cart row control to CartItemView.showDialog, which owns the dialog handling.
 */
package com.dalretia.kanjia.main;

import android.view.View;

class ShowDialogClickListener implements View.OnClickListener {
	final CartItemView itemView;
	
	ShowDialogClickListener(CartItemView itemView) {
		this.itemView = itemView;
	}
	
	@Override
	public void onClick(View v) {
		itemView.showDialog();
	}
}
