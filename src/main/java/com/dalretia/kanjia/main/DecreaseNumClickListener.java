/*
 * Minus button of a cart row. It lowers the quantity in the text field and in the item by one,
 * saves the item through MainApp and recomputes the total.
 */
package com.dalretia.kanjia.main;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class DecreaseNumClickListener implements View.OnClickListener {
	final CartItemView itemView;
	private final int minNum;
	
	DecreaseNumClickListener(CartItemView itemView, int minNum) {
		this.itemView = itemView;
		this.minNum = minNum;
	}
	
	@Override
	public void onClick(View v) {
		String s = itemView.edit.getText().toString();
		// An empty field does nothing.
		if (!TextUtils.isEmpty(s)) {
			int num = Integer.parseInt(s);
			// For example, with minNum 2 a field of 3 becomes 2, while a field of 2 shows a toast
			// with minNum instead.
			if (num > minNum) {
				itemView.edit.setText(String.valueOf(num - 1));
				itemView.item.num = num - 1;
				MainApp.getAppInstance().updateCartGsItem(itemView.item);
				itemView.countAllPrice();
			}
			else {
				Toast.makeText(itemView.ctx, minNum + "件起售", Toast.LENGTH_SHORT)
						.show();
			}
		}
	}
}
