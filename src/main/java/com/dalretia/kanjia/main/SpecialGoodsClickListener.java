/*
 * Opens SpecialGoodsActivity for a special-offer group in the cart. It passes the group's id and
 * name, plus the shopping-car string as fromType, after telling the hosting OrderNewActivity to
 * reload its cart.
 */
package com.dalretia.kanjia.main;

import android.content.Intent;
import android.view.View;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.data.SpecialDataNorms;

class SpecialGoodsClickListener implements View.OnClickListener {
	final CartSpecialView specialView;
	private final SpecialDataNorms norms;
	
	SpecialGoodsClickListener(CartSpecialView specialView, SpecialDataNorms norms) {
		this.specialView = specialView;
		this.norms = norms;
	}
	
	@Override
	public void onClick(View v) {
		((OrderNewActivity) specialView.ctx).reloadCart();
		// The cast above requires specialView.ctx to be an OrderNewActivity. Otherwise a
		// ClassCastException is thrown before the activity starts.
		Intent intent = new Intent(
				specialView.ctx,
				SpecialGoodsActivity.class);
		intent.putExtra("fromType",
				specialView.ctx.getString(R.string.shopping_car));
		intent.putExtra("SpecialGoodsActivity_gsId", norms.specialId);
		intent.putExtra("SpecialGoodsActivity_title", norms.specialName);
		specialView.ctx.startActivity(intent);
	}
}
