package com.dalretia.kanjia.main;

import android.view.View;

/**
 * Toggles the item's selected state and redraws the check mark.
 */
class CheckItemClickListener implements View.OnClickListener {
	final CartItemView itemView;
	
	CheckItemClickListener(CartItemView itemView) {
		this.itemView = itemView;
	}
	
	@Override
	public void onClick(View arg0) {
		// the callback, if set, decides whether the selection may toggle
		if (itemView.itemCallback == null || itemView.itemCallback.isEditing()) {
			// onDataChanged runs before isSele flips, so the callback sees the old state.
			if (itemView.itemCallback != null)
				itemView.itemCallback.onDataChanged();
			itemView.item.isSele = !itemView.item.isSele;
			itemView.updateIsCheck();
		}
	}
}
