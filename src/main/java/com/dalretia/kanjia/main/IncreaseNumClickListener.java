/*
 * Plus button of a cart row. It adds one to the quantity, saves the item and recomputes the total
 * only while the count for this goods id is below both the purchase limit and the stock.
 */
package com.dalretia.kanjia.main;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class IncreaseNumClickListener implements View.OnClickListener {
	final CartItemView itemView;
	
	IncreaseNumClickListener(CartItemView itemView) {
		this.itemView = itemView;
	}
	
	@Override
	public void onClick(View v) {
		String s = itemView.edit.getText().toString();
		if (!TextUtils.isEmpty(s)) {
			int num = Integer.parseInt(s);
			int haveBuyNum = MainApp.getAppInstance()
					.countnumById(itemView.item.gsId);
			int xiangou = itemView.norm.buyup_num;
			// The check uses MainApp.countnumById for the goods id, not the field value. For
			// example, buyup_num 5, stock 10 and a count of 5 lead to the limit toast.
			if (haveBuyNum < xiangou && haveBuyNum < itemView.norm.stock_num) {
				itemView.edit.setText(String.valueOf(num + 1));
				itemView.item.num = num + 1;
				MainApp.getAppInstance().updateCartGsItem(itemView.item);
				itemView.countAllPrice();
			}
			else if (haveBuyNum >= xiangou) {
				Toast.makeText(itemView.ctx, "限购" + xiangou + "件",
						Toast.LENGTH_SHORT).show();
			}
			else if (haveBuyNum <= itemView.norm.stock_num) {
				// This toast is reached only when the count equals stock_num. A count above stock
				// shows no message at all.
				Toast.makeText(itemView.ctx, "库存紧张", Toast.LENGTH_SHORT)
						.show();
			}
		}
	}
}
