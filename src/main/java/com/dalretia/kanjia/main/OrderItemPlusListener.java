/*
 * Raises one order item's quantity by one within the norm's buyup_num limit. It refreshes the edit
 * text, item num, price and count texts and the total, or toasts the limit instead.
 */
package com.dalretia.kanjia.main;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.dalretia.kanjia.R;

/**购物车数量加 点击事件*/
class OrderItemPlusListener implements View.OnClickListener
{
	final OrderItemView itemView;
	
	OrderItemPlusListener(OrderItemView itemView)
	{
		this.itemView = itemView;
	}

	@Override
	public void onClick(View v)
	{
		String num = itemView.edit.getText().toString();
		if (TextUtils.isEmpty(num))
		{
			return;
		}
		int number = Integer.parseInt(num);
		// Adds the amount MainApp already counts for this gsId to the shown number. With 2
		// counted, 3 shown and buyup_num 5, the test 5 < 5 fails and the toast appears.
		int tempNum = MainApp.getAppInstance().countnumById(itemView.item.gsId) + number;
		boolean flag = tempNum < itemView.norm.buyup_num;
		if (flag)
		{
			itemView.edit.setText(String.valueOf(++number));
			itemView.item.num = number;
			itemView.setPriceText(itemView.tvPrice,itemView.norm.getPrice(itemView.item.specId), itemView.item.num);
			itemView.setNumText(itemView.tvNum, number);
			itemView.countAllPrice();
		} else
		{
			Toast.makeText(itemView.ctx, itemView.ctx.getString(R.string.limit_buy) + itemView.norm.buyup_num + itemView.ctx.getString(R.string.gs_yard),
					Toast.LENGTH_SHORT).show();
		}
	}

}
