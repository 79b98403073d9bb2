/*
 * Click handler for one promotion option: tapping an unselected option makes it the single
 * selected one, tapping the selected option clears it, and either way the dialog is marked changed
 * and closed.
 */
package com.dalretia.kanjia.data;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.bean.DataPromotion;

class SelectDiscountOptionListener implements View.OnClickListener {
	final BottomDialog dialog;
	private final DataPromotion.Option option;
	private final ImageView selectView;
	private final DataPromotion promotion;
	private final LinearLayout layout;

	SelectDiscountOptionListener(BottomDialog dialog,
			DataPromotion.Option option, ImageView selectView, DataPromotion dataPromotion,
			LinearLayout layout) {
		this.dialog = dialog;
		this.option = option;
		this.selectView = selectView;
		this.promotion = dataPromotion;
		this.layout = layout;
	}

	@Override
	public void onClick(View view) {
		if (!option.isSele) {
			// Clears every option and its row icon first; layout child i must match options entry
			// i.
			for (int index = 0; index < promotion.options.size(); index++) {
				promotion.options.get(index).isSele = false;
				ImageView selectView = (ImageView) layout.getChildAt(index)
						.findViewById(R.id.img_sele);
				selectView.setImageResource(R.drawable.cart_item_select);
			}
			option.isSele = true;
			this.selectView
					.setImageResource(option.isSele ? R.drawable.cart_item_select_press
							: R.drawable.cart_item_select);
		} else {
			// Deselects the option, so after this no option in the promotion is selected.
			option.isSele = (!option.isSele);
			this.selectView
					.setImageResource(option.isSele ? R.drawable.cart_item_select_press
							: R.drawable.cart_item_select);
		}
		// Set even when the tap only cleared a selection, so any tap counts as a change.
		dialog.changed = true;
		this.dialog.closeDialog();
	}
}
