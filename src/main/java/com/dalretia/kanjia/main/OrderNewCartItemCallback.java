/*
 * Links cart item views to OrderNewActivity. Dialog requests and the editing flag pass straight to
 * the activity. A count change registers a SpecialUpdateListener and reloads data via netData, and
 * onDataChanged clears canSele.
 */
package com.dalretia.kanjia.main;

import com.dalretia.kanjia.data.OrderItem;

class OrderNewCartItemCallback implements com.dalretia.kanjia.main.CartItemView.CartItemCallback
{
	final OrderNewActivity activity;
	
	OrderNewCartItemCallback(OrderNewActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onShowDialog(CartSpecialView special, String specialId, CartItemView itemView, String goods_key)
	{
		activity.showDialog(special, specialId, itemView, goods_key);
	}
	
	@Override
	public boolean isEditing()
	{
		// canSele doubles as the editing flag reported to item views.
		return activity.canSele;
	}
	
	@Override
	public void onCountChanged(CartSpecialView special, String specialId, CartItemView itemView, String goods_key)
	{
		activity.setOnUpdatedClickListener(new SpecialUpdateListener(this, special, specialId, goods_key, itemView));
		activity.netData();
	}
	
	@Override
	public void onItemChecked(OrderItem item)
	{
		
	}
	
	@Override
	public void onDataChanged()
	{
		activity.canSele = false;
		
	}
}
