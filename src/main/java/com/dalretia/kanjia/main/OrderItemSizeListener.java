/*
 * On click, asks the OrderItemView to show its size dialog, using its context and the size string
 * fixed at construction.
 */
package com.dalretia.kanjia.main;

import android.view.View;

class OrderItemSizeListener implements View.OnClickListener
{
	final OrderItemView itemView;
	
	private final String size;
	
	OrderItemSizeListener(OrderItemView itemView, String size)
	{
		this.itemView = itemView;
		this.size = size;
	}
	
	@Override
	public void onClick(View v)
	{
		itemView.showSizeDialog(itemView.ctx,size);
	}

}
