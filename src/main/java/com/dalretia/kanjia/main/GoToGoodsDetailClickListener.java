/*
 * Opens GoodsDetailActivity for a cart row's goods id. It first tells the hosting OrderNewActivity
 * to reload its cart, and it sets the fromPage extra to name the source page.
 */
package com.dalretia.kanjia.main;

import android.content.Intent;
import android.view.View;

class GoToGoodsDetailClickListener implements View.OnClickListener {
	final CartItemView itemView;
	
	GoToGoodsDetailClickListener(CartItemView itemView) {
		this.itemView = itemView;
	}
	
	@Override
	public void onClick(View v) {
		((OrderNewActivity) itemView.ctx).reloadCart();
		Intent intent = new Intent(itemView.ctx, GoodsDetailActivity.class);
		intent.putExtra("GoodsDetailActivity_gsId", itemView.item.gsId);
		intent.putExtra("fromPage", "购物车");
		itemView.ctx.startActivity(intent);
	}
}
