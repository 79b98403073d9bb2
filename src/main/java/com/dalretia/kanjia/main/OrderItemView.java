package com.dalretia.kanjia.main;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.data.DataGoodsNorms;
import com.dalretia.kanjia.data.DataGoodsNormsAttr;
import com.dalretia.kanjia.data.OrderItem;
import com.dalretia.kanjia.net.APIManager;
import com.dalretia.kanjia.tool.Util;

/**
 * Chooses the colour, size and amount of one goods for an order item. The goods detail screen
 * shows one on the page and one in its buy dialog; both edit the same item and are linked
 * through otherView, so a choice made in one shows in the other.
 */
public class OrderItemView {

	final Context ctx;
	public final View view;
	final OrderItem item;
	final DataGoodsNorms norm;
	final String sizeTableUrl;
	TextView edit, tvPrice, tvNum, tvSpec, tvStock;
	SpecGroup colorClick, sizeClick;
	OrderItemView otherView;

	/**
	 * item must carry the goods id; its colour, size, spec and amount are set here.
	 */
	public OrderItemView(Context ctx, DataGoodsNorms norm, OrderItem item, String sizeTableUrl) {
		this.ctx = ctx;
		this.norm = norm;
		this.item = item;
		this.sizeTableUrl = sizeTableUrl;
		// At least one is always ordered, e.g. buydown_num 0 gives 1 and 3 gives 3; a smaller item
		// amount is raised.
		int minNum = Math.max(1, norm.buydown_num);
		if (item.num < minNum) {
			item.num = minNum;
		}
		view = View.inflate(ctx, R.layout.order_item, null);
		// The tag lets code holding only the view get back to this object.
		view.setTag(this);
		tvPrice = (TextView) view.findViewById(R.id.tv_price);
		tvNum = (TextView) view.findViewById(R.id.goods_num_tv);
		tvSpec = (TextView) view.findViewById(R.id.txt_gsd_det);
		tvStock = (TextView) view.findViewById(R.id.stock_tv);
		edit = (TextView) view.findViewById(R.id.editText1);
		edit.setText(String.valueOf(item.num));

		// Both groups must exist before select and updateSpec run, since findAttr reads them.
		colorClick = new SpecGroup((ViewGroup) view.findViewById(R.id.layout_color), norm.colors, false);
		sizeClick = new SpecGroup((ViewGroup) view.findViewById(R.id.layout_size), norm.sizes, true);
		view.findViewById(R.id.color_row).setVisibility(colorClick.isEmpty() ? View.GONE : View.VISIBLE);
		view.findViewById(R.id.size_row).setVisibility(sizeClick.isEmpty() ? View.GONE : View.VISIBLE);
		View sizeTable = view.findViewById(R.id.txt_size);
		if (Util.isEmpty(sizeTableUrl)) {
			sizeTable.setVisibility(View.GONE);
		} else {
			sizeTable.setOnClickListener(new OrderItemSizeListener(this, sizeTableUrl));
		}

		// The minus button gets the same lower limit that the amount was raised to.
		view.findViewById(R.id.button1).setOnClickListener(new OrderItemMinusListener(this, minNum));
		view.findViewById(R.id.button2).setOnClickListener(new OrderItemPlusListener(this));

		// Shows what the item already holds, e.g. after the other view chose.
		colorClick.select(item.colorIndex);
		sizeClick.select(item.sizeIndex);
		// updateSpec follows the selection so the price and spec text match the item's stored
		// choice.
		updateSpec();
		setNumText(tvNum, item.num);
	}

	/**
	 * The spec whose colour and size match the choice; a goods without colours (or sizes) matches
	 * on the other one alone.
	 */
	private DataGoodsNormsAttr findAttr() {
		// No specs means no match, and updateSpec then shows a price of 0.
		if (norm.attrs == null) {
			return null;
		}
		String color = colorClick.isEmpty() ? null : colorClick.value(item.colorIndex);
		String size = sizeClick.isEmpty() ? null : sizeClick.value(item.sizeIndex);
		// A row with choices but no valid pick yet, e.g. index -1, matches nothing.
		if ((!colorClick.isEmpty() && color == null) || (!sizeClick.isEmpty() && size == null)) {
			return null;
		}
		for (DataGoodsNormsAttr attr : norm.attrs) {
			if (attr == null) {
				continue;
			}
			// A null colour or size means that row is empty and matches any spec; the first spec
			// that matches wins.
			if ((color == null || color.equals(attr.color)) && (size == null || size.equals(attr.size))) {
				return attr;
			}
		}
		return null;
	}

	/**
	 * Takes the spec of the current choice into the item and shows its price, stock and text.
	 */
	void updateSpec() {
		DataGoodsNormsAttr attr = findAttr();
		StringBuilder chosen = new StringBuilder();
		if (attr != null) {
			item.specId = attr.specId;
			setPriceText(tvPrice, attr.price, item.num);
			tvStock.setText(String.format(ctx.getString(R.string.gs_stock_num), attr.stockNum));
			if (!Util.isEmpty(attr.color)) {
				chosen.append(attr.color).append(' ');
			}
			if (!Util.isEmpty(attr.size)) {
				chosen.append(attr.size);
			}
			tvSpec.setText(String.format(ctx.getString(R.string.gs_spec_chosen), chosen.toString().trim()));
		} else {
			// -1 marks the item as having no spec chosen.
			item.specId = -1;
			tvStock.setText("");
			// With no full choice, the lowest spec price is shown, e.g. 59, 39 and 49 show 39;
			// with no specs it stays 0.
			float low = 0f;
			if (norm.attrs != null) {
				for (DataGoodsNormsAttr a : norm.attrs) {
					if (a != null && (low == 0f || a.price < low)) {
						low = a.price;
					}
				}
			}
			setPriceText(tvPrice, low, item.num);
			tvSpec.setText(R.string.gs_spec_choose);
		}
	}

	void setPriceText(TextView view, float price, int num) {
		if (view != null) {
			// The currency sign is drawn smaller than the amount.
			String text = "￥" + Util.floatTrans(price);
			SpannableStringBuilder style = new SpannableStringBuilder(text);
			// Characters 0 to 1 are the currency sign, drawn at 11 dp.
			style.setSpan(new AbsoluteSizeSpan(11, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			view.setText(style);
		}
	}

	void setNumText(TextView view, int num) {
		if (view != null) {
			view.setText(String.format(ctx.getString(R.string.gs_num_chosen), num));
		}
	}

	/**
	 * After the amount changed: this view and the linked one show the new amount and price.
	 */
	void countAllPrice() {
		// This view is brought up to date first, then the linked one is given the same amount and
		// redrawn.
		updateSpec();
		if (otherView != null) {
			otherView.edit.setText(String.valueOf(item.num));
			otherView.setNumText(otherView.tvNum, item.num);
			otherView.updateSpec();
		}
	}

	/**
	 * Shows the size table picture.
	 */
	void showSizeDialog(Context context, String size) {
		final Dialog dialog = new Dialog(context, R.style.dialog);
		dialog.setContentView(R.layout.size_dialog_view);
		ImageView imageView = (ImageView) dialog.findViewById(R.id.imageView1);
		APIManager.loadUrlImage(size, imageView);
		dialog.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * One row of choices (colours or sizes); each choice is a text view whose id is its index + 1,
	 * the same in both linked views.
	 */
	class SpecGroup {
		final ViewGroup group;
		final boolean isSize;
		private final String[] values;

		SpecGroup(ViewGroup group, String[] values, boolean isSize) {
			this.group = group;
			this.isSize = isSize;
			this.values = values;
			if (values == null) {
				return;
			}
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, Util.dip2px(ctx, 30));
			params.rightMargin = Util.dip2px(ctx, 10);
			for (int i = 0; i < values.length; i++) {
				if (values[i] == null) {
					continue;
				}
				TextView textView = new TextView(ctx);
				// Ids are index + 1 so they stay positive, index 0 giving id 1; null values are
				// skipped but keep their index.
				textView.setId(i + 1);
				textView.setText(values[i]);
				textView.setTextSize(14);
				textView.setGravity(Gravity.CENTER);
				textView.setPadding(Util.dip2px(ctx, 12), 0, Util.dip2px(ctx, 12), 0);
				setChosen(textView, false);
				textView.setOnClickListener(new OrderItemSpecListener(OrderItemView.this, this, textView, i + 1));
				group.addView(textView, params);
			}
		}

		/**
		 * A null array or one with only null values counts as empty, which hides the row and drops
		 * it from matching.
		 */
		boolean isEmpty() {
			if (values != null) {
				for (String value : values) {
					if (value != null) {
						return false;
					}
				}
			}
			return true;
		}

		String value(int index) {
			return (values != null && index >= 0 && index < values.length) ? values[index] : null;
		}

		/**
		 * A tap on a choice: it becomes the item's colour or size.
		 */
		void onItemClick(View textView) {
			if (textView == null) {
				return;
			}
			// Undoes the index + 1 given to the id when the choice was built.
			int index = textView.getId() - 1;
			if (isSize) {
				item.sizeIndex = index;
			} else {
				item.colorIndex = index;
			}
			select(index);
			updateSpec();
		}

		void select(int index) {
			for (int i = 0; i < group.getChildCount(); i++) {
				View child = group.getChildAt(i);
				// An index that no child holds, such as -1, leaves every choice unmarked.
				setChosen((TextView) child, child.getId() - 1 == index);
			}
		}

		private void setChosen(TextView textView, boolean chosen) {
			textView.setSelected(chosen);
			textView.setTextColor(chosen ? Color.WHITE : Color.parseColor("#333333"));
			textView.setBackgroundColor(chosen ? Color.parseColor("#e4393c") : Color.parseColor("#f0f0f0"));
		}
	}
}
