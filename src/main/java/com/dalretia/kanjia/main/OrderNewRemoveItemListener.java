/*
 * Removes one item from the order on click, dropping it from MainApp and its view from mLayout. If
 * the layout is then empty, it finishes the activity. Otherwise, for a selected item, it registers
 * an OrderNewRemoveUpdateListener and reloads data. The dialog is dismissed on both paths.
 */
package com.dalretia.kanjia.main;

import android.app.Dialog;
import android.view.View;

import com.dalretia.kanjia.data.OrderItem;

class OrderNewRemoveItemListener implements View.OnClickListener
{
	final OrderNewActivity activity;
	private final OrderItem item;
	private final CartSpecialView specialView;
	private final View itemView;
	private final Dialog dialog;
	private final String specialId, goodsKey;
	private final CartItemView cartItemView;
	
	OrderNewRemoveItemListener(OrderNewActivity activity, OrderItem item, CartSpecialView specialView, View itemView, Dialog dialog,
		String specialId, String goodsKey, CartItemView cartItemView)
	{
		this.activity = activity;
		this.item = item;
		this.specialView = specialView;
		this.itemView = itemView;
		this.dialog = dialog;
		this.specialId = specialId;
		this.goodsKey = goodsKey;
		this.cartItemView = cartItemView;
	}
	
	@Override
	public void onClick(View v)
	{
		MainApp.getAppInstance().removeOrderItem(item);
		specialView.removeGoodsView(activity.mLayout, itemView);
		if (activity.mLayout.getChildCount() == 0)
		{
			MainApp.getAppInstance().isCheckBox = -1;
			activity.removeAllDopsIsSele();
			// The finish is posted with a 5 ms delay after isCheckBox is set to -1 and the
			// selected promotions are reset.
			activity.mHandler.postDelayed(new OrderNewFinishRunnable(this), 5L);
		}
		else
		{
			if (item.isSele)
			{
				activity.setOnUpdatedClickListener(new OrderNewRemoveUpdateListener(this, specialView, specialId, goodsKey, cartItemView));
				activity.netData();
			}
		}
		dialog.dismiss();
	}
	
}
