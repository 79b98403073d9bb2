/*
 * Lowers one order item's quantity by one while it stays above minNum. It updates the edit text,
 * the item num, the price and count texts and the total. When no decrease is allowed, it shows a
 * toast naming minNum.
 */
package com.dalretia.kanjia.main;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.dalretia.kanjia.R;

/**
 * 数量减 点击事件
 */
class OrderItemMinusListener implements View.OnClickListener
{
	final OrderItemView itemView;
	private final int minNum;
	
	OrderItemMinusListener(OrderItemView itemView, int minNum)
	{
		this.itemView = itemView;
		this.minNum = minNum;
	}

	@Override
	public void onClick(View v)
	{
		String num = itemView.edit.getText().toString();
		// Empty input is ignored; non-numeric text would make parseInt throw.
		if (TextUtils.isEmpty(num))
		{
			return;
		}
		int number = Integer.parseInt(num);
		// With minNum 1, a value of 2 drops to 1, but a value of 1 stays and triggers the toast.
		boolean flag = number > minNum;
		if (flag)
		{
			itemView.edit.setText(String.valueOf(--number));
			itemView.item.num = number;
			itemView.setPriceText(itemView.tvPrice,itemView.norm.getPrice(itemView.item.specId), itemView.item.num);
			itemView.setNumText(itemView.tvNum, number);
			itemView.countAllPrice();
		} else
		{
			Toast.makeText(itemView.ctx, minNum + itemView.ctx.getString(R.string.how_sale), Toast.LENGTH_SHORT).show();
		}
		
	}

}
