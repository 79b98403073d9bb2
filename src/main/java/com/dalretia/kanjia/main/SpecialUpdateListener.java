package com.dalretia.kanjia.main;

import com.dalretia.kanjia.bean.CartItemResponce;
import com.dalretia.kanjia.bean.CartSpecilal;
import com.dalretia.kanjia.bean.GoodsData;

import java.util.List;

/**
 * Applies the cart reply after an amount changed: the special's events, the changed row's stock,
 * then the prices and promotions.
 */
class SpecialUpdateListener implements OrderNewActivity.OnUpdatedClickListener {
	final OrderNewCartItemCallback parent;
	private final CartSpecialView specialView;
	private final String specialId, goodsKey;
	private final CartItemView itemView;

	SpecialUpdateListener(OrderNewCartItemCallback parent, CartSpecialView specialView, String specialId,
			String goodsKey, CartItemView itemView) {
		this.parent = parent;
		this.specialView = specialView;
		this.specialId = specialId;
		this.goodsKey = goodsKey;
		this.itemView = itemView;
	}

	@Override
	public void execute(CartItemResponce cartItem) {
		List<CartSpecilal> cartSpecials = cartItem.getSpecials();
		if (cartSpecials != null) {
			for (CartSpecilal cartSpecial : cartSpecials) {
				// With no specialId, no events are updated, but stock and prices still are.
				if (specialId != null && specialId.equals(cartSpecial.getSpecialId())) {
					specialView.updateSpecialName(cartSpecial.getEvents());
				}
				List<GoodsData> goodsData = cartSpecial.getGoods();
				if (goodsData == null) {
					continue;
				}
				// The goods of every special are searched, so the changed row is found whichever
				// special the reply lists it under.
				for (GoodsData data : goodsData) {
					// The key is the goods id followed by the spec id, as CartItemView builds it.
					if (goodsKey.equals(String.valueOf(data.getGoodsId()) + data.getSpecId())) {
						itemView.updateGoodsStockNum(data);
					}
				}
			}
		}
		// Prices and promotions are applied even when the reply has no specials.
		parent.activity.upatePrice(cartItem);
		parent.activity.updateActivityView(cartItem.getActivitys());
	}
}
