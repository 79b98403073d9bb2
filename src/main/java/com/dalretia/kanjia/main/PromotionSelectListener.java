package com.dalretia.kanjia.main;

import android.view.View;
import android.widget.ImageView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.bean.DataPromotion;

/**
 * The check mark of a promotion row: turns the promotion on or off and asks the server for the
 * cart again, which answers with the new prices and promotions.
 */
class PromotionSelectListener implements View.OnClickListener {
	final OrderNewActivity activity;
	private final DataPromotion promotion;
	private final ImageView chooseBtn;

	PromotionSelectListener(OrderNewActivity activity, DataPromotion promotion, ImageView chooseBtn) {
		this.activity = activity;
		this.promotion = promotion;
		this.chooseBtn = chooseBtn;
	}

	@Override
	public void onClick(View v) {
		// Ignored while an earlier change is still on its way.
		if (!activity.canSele) {
			return;
		}
		// The mark shows the new state at once, before the server has answered.
		promotion.isSele = !promotion.isSele;
		chooseBtn.setImageResource(promotion.isSele ? R.drawable.order_select_press
				: R.drawable.order_select);
		// Nothing in this class sets canSele back to true, so taps stay ignored until other code
		// does.
		activity.canSele = false;
		// The listener is set before netData is called, so the reply to this request reaches it.
		activity.setOnUpdatedClickListener(activity.new ActivityUpdateListener());
		activity.netData();
	}
}
