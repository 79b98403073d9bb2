/*
 * Applies a spec choice in one OrderItemView and mirrors it in the linked otherView. The clicked
 * TextView goes to the SpecGroup callback first. Then the view with the same id in otherView's
 * size or color group gets the same call.
 */
package com.dalretia.kanjia.main;

import android.view.View;
import android.widget.TextView;

class OrderItemSpecListener implements View.OnClickListener
{
	final OrderItemView itemView;
	private final OrderItemView.SpecGroup clickCallback;
	private final TextView textView;
	private final int viewId;
	
	OrderItemSpecListener(OrderItemView itemView, OrderItemView.SpecGroup clickCallback, TextView textView, int viewId)
	{
		this.itemView = itemView;
		this.clickCallback = clickCallback;
		this.textView = textView;
		this.viewId = viewId;
	}
	
	@Override
	public void onClick(View v)
	{
		// Any exception is printed and swallowed, so a failed mirror still leaves the first
		// selection applied.
		try
		{
			clickCallback.onItemClick(textView);
			if (itemView.otherView != null)
			{
				if (clickCallback.isSize)
				{
					itemView.otherView.sizeClick.onItemClick(itemView.otherView.sizeClick.group.findViewById(viewId));
				}
				else
				{
					itemView.otherView.colorClick.onItemClick(itemView.otherView.colorClick.group.findViewById(viewId));
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
}
