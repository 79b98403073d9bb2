/*
 * Click handler for a coupon row that makes the tapped coupon the only chosen one, resets every
 * row's check icon, records whether the choice differs from the dialog's current option, and
 * closes the dialog.
 */
package com.dalretia.kanjia.data;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.bean.EventCouponBean;

import java.util.List;

class SelectCouponListener implements View.OnClickListener {
	final BottomDialog dialog;
	private final List<EventCouponBean> coupons;
	private final LinearLayout layout;

	SelectCouponListener(BottomDialog dialog,
			List<EventCouponBean> coupons, LinearLayout layout) {
		this.dialog = dialog;
		this.coupons = coupons;
		this.layout = layout;
	}

	@Override
	public void onClick(View view) {
		ImageView sele = (ImageView) view.findViewById(R.id.img_sele);
		EventCouponBean coupon = (EventCouponBean) view.getTag();
		// Tapping a coupon that is already chosen changes nothing and just closes the dialog.
		if (!coupon.isChoose()) {
			// Row i of the layout must show coupon i, because icons are reset by the same index.
			for (int index = 0; index < coupons.size(); index++) {
				coupons.get(index).setChoose(false);
				coupons.get(index).setUserChoose(false);
				ImageView itemSele = (ImageView) this.layout
						.getChildAt(index).findViewById(R.id.img_sele);
				itemSele.setImageResource(R.drawable.cart_item_select);
			}
			coupon.setChoose(true);
			coupon.setUserChoose(true);
			sele.setImageResource(coupon.isChoose() ? R.drawable.cart_item_select_press
					: R.drawable.cart_item_select);
			// changed becomes true only when the new coupon id differs from chooseOption's; with
			// no chooseOption it keeps its previous value.
			if (this.dialog.chooseOption!= null) {
				if (!this.dialog.chooseOption.getCouponId().equals(coupon.getCouponId())) {
					this.dialog.changed = true;
				} else {
					this.dialog.changed = false;
				}
			}
		}
		dialog.closeDialog();
	}
}
