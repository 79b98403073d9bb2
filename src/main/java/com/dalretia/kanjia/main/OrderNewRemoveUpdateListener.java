/*
 * Applies a refreshed cart response after an item was removed. If specialId still exists, it
 * updates that special's name and the stock of each goods matching goodsKey. Otherwise it removes
 * the special's events. Both branches then refresh the price and the activity views through the
 * parent's activity.
 */
package com.dalretia.kanjia.main;

import com.dalretia.kanjia.bean.CartItemResponce;
import com.dalretia.kanjia.bean.CartSpecilal;
import com.dalretia.kanjia.bean.GoodsData;

import java.util.List;

class OrderNewRemoveUpdateListener implements OrderNewActivity.OnUpdatedClickListener
{
	final OrderNewRemoveItemListener parent;
	private final CartSpecialView specialView;
	private final String specialId, goodsKey;
	private final CartItemView cartItemView;
	
	OrderNewRemoveUpdateListener(OrderNewRemoveItemListener parent, CartSpecialView specialView, String specialId, String goodsKey,
		CartItemView cartItemView)
	{
		this.parent = parent;
		this.specialView = specialView;
		this.specialId = specialId;
		this.goodsKey = goodsKey;
		this.cartItemView = cartItemView;
	}
	
	@Override
	public void execute(CartItemResponce cartItem)
	{
		List<com.dalretia.kanjia.bean.CartSpecilal> cartSpecials = cartItem.getSpecials();
		boolean special_result = specialView.existSpecialId(specialId, cartSpecials);
		if (special_result)
		{
			int special_size = cartSpecials.size();
			for (int j = 0; j < special_size; j++)
			{
				CartSpecilal cartSpecial = cartSpecials.get(j);
				// 活动有有更新的
				if (specialId.equals(cartSpecial.getSpecialId()))
				{
					// Only the matching special updates the name, but the goods loop below runs
					// for every special.
					specialView.updateSpecialName(cartSpecial.getEvents());
				}
				List<GoodsData> goodsData = cartSpecial.getGoods();
				int goodsSize = goodsData.size();
				for (int k = 0; k < goodsSize; k++)
				{
					GoodsData data = goodsData.get(k);
					// goodsKey is the goods id and spec id joined as text, so goods 12 with spec 3
					// matches the key "123".
					if (goodsKey.equals(String.valueOf(data.getGoodsId()) + data.getSpecId()))
					{
						cartItemView.updateGoodsStockNum(data);
					}
				}
			}
			
			parent.activity.upatePrice(cartItem);
			parent.activity.updateActivityView(cartItem.getActivitys());
		}
		else
		{
			// 活动没有了
			specialView.removeEvents();
			parent.activity.upatePrice(cartItem);
			parent.activity.updateActivityView(cartItem.getActivitys());
			
		}
	}
	
}
