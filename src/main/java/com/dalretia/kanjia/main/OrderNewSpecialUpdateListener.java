/*
 * Applies a refreshed cart response after a special's event changed. Every special whose id equals
 * specialId has its events passed to updateSpecialName on the stored view. The price is then
 * refreshed through the parent's activity.
 */
package com.dalretia.kanjia.main;

import com.dalretia.kanjia.bean.CartItemResponce;
import com.dalretia.kanjia.bean.CartSpecilal;

import java.util.List;

class OrderNewSpecialUpdateListener implements OrderNewActivity.OnUpdatedClickListener
{
	final OrderNewSpecialCallback parent;
	private final String specialId;
	private final CartSpecialView specialView;
	
	OrderNewSpecialUpdateListener(OrderNewSpecialCallback parent, String specialId, CartSpecialView specialView)
	{
		this.parent = parent;
		this.specialId = specialId;
		this.specialView = specialView;
	}
	
	@Override
	public void execute(CartItemResponce cartItem)
	{
		List<com.dalretia.kanjia.bean.CartSpecilal> cartSpecials = cartItem.getSpecials();
		int special_size = cartSpecials.size();
		for (int j = 0; j < special_size; j++)
		{
			CartSpecilal cartSpecial = cartSpecials.get(j);
			// If no special matches, the name is left as it is, but the price still updates.
			if (specialId.equals(cartSpecial.getSpecialId()))
			{
				specialView.updateSpecialName(cartSpecial.getEvents());
			}
		}
		parent.activity.upatePrice(cartItem);
	}
}
