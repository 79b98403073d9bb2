package com.dalretia.kanjia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.dalretia.kanjia.bean.HomeGoodsBean;

/**
 * A sideways strip of goods: one view per adapter item, in a row; a tap reports the item's goods
 * and position.
 */
public class MyHorizontalScrollView extends HorizontalScrollView {

	public interface OnItemClickListener {
		void onItemClick(HomeGoodsBean bean, int position);
	}

	OnItemClickListener mOnItemClickListener;

	public MyHorizontalScrollView(Context context) {
		super(context);
	}

	public MyHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		mOnItemClickListener = listener;
	}

	/**
	 * Builds the row anew from the adapter, whose items are HomeGoodsBean.
	 */
	public void setAdapter(BaseAdapter adapter) {
		LinearLayout row;
		// Reuses the existing row, since a HorizontalScrollView may hold only one child.
		if (getChildCount() > 0) {
			row = (LinearLayout) getChildAt(0);
			row.removeAllViews();
		} else {
			row = new LinearLayout(getContext());
			row.setOrientation(LinearLayout.HORIZONTAL);
			addView(row);
		}
		for (int i = 0; i < adapter.getCount(); i++) {
			// No convertView is passed, so every item view is made new. Items must be
			// HomeGoodsBean, or the cast fails.
			View item = adapter.getView(i, null, row);
			item.setOnClickListener(new ScrollItemClickListener(this, (HomeGoodsBean) adapter.getItem(i), i));
			row.addView(item);
		}
		// A new set of goods starts from the left end.
		scrollTo(0, 0);
	}
}
