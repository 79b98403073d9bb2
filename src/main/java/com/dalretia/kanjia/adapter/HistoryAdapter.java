/*
 * Fills a list with HistoryInfo items by supplying CommonAdapter with its view-building, holder
 * and binding hooks. Each row shows the goods name, a "￥"-prefixed price and an image loaded from
 * a URL. The first row is its own view type, with a taller height and more top padding than the
 * rest.
 */
package com.dalretia.kanjia.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.data.HistoryInfo;
import com.dalretia.kanjia.net.APIManager;
import com.dalretia.kanjia.tool.Util;

import java.util.List;

public class HistoryAdapter extends CommonAdapter<HistoryInfo> {
	public HistoryAdapter(Context context, List<HistoryInfo> mData) {
		super(context, mData);
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
                // Only position 0 is type 0, so its taller layout is never recycled into other
                // rows, and theirs never into it.
                return (position==0 ? 0:1);
        }

	/**
	 * Prefixes s with "￥", shrinks the symbol to 8sp and strikes through the rest. For "99", the
	 * text is "￥99", with the symbol small and "99" crossed out.
	 */
	@SuppressWarnings("deprecation")
	private void setTextViewSpannabel(TextView textView, String s) {
		StringBuilder sb = new StringBuilder("￥");
		sb.append(s);
		SpannableStringBuilder spanBuilder = new SpannableStringBuilder(sb);
		// rmb is always 0 because the builder starts with "￥", so the size span covers exactly the
		// symbol.
		int rmb = sb.indexOf("￥");
		AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(8, true);
		spanBuilder.setSpan(sizeSpan, 0, rmb + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanBuilder.setSpan(new StrikethroughSpan(), rmb + 1, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(spanBuilder);
	}

	/**
	 * Shows "￥" followed by the crazy price, with only the symbol set to 12sp and the digits left
	 * at the view's own size.
	 */
	private void setTextViewSpannabel(TextView textView, HistoryInfo item) {
		StringBuilder sb = new StringBuilder("￥");
		sb.append(item.getCrazyPrice());
		int rmb = sb.indexOf("￥");
		SpannableStringBuilder spanBuilder = new SpannableStringBuilder(sb.toString());
		AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(12, true);
		spanBuilder.setSpan(sizeSpan, 0, rmb + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(spanBuilder);
	}

	@Override
	public View buildConvertView(LayoutInflater inflater, int position) {
		View view = View.inflate(context, R.layout.history_item, null);
		// Row 0 is 110dp tall with 10dp top padding, and the other rows are 103dp with 3dp. Both
		// leave 100dp below the padding, so the content area is the same height in every row. All
		// rows get 13dp of left padding.
		if (getItemViewType(position) == 0) {
			int height = Util.dip2px(null, 110);
			int top = Util.dip2px(null, 10);
			int left = Util.dip2px(null, 13);
			AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height);
			view.setPadding(left, top, 0, 0);
			view.setLayoutParams(layoutParams);
		} else {
			int height = Util.dip2px(null, 103);
			int top = Util.dip2px(null, 3);
			int left = Util.dip2px(null, 13);
			AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height);
			view.setPadding(left, top, 0, 0);
			view.setLayoutParams(layoutParams);
		}

		return view;
	}

	@Override
	public Object buildHolder(View convertView, int position) {
		return new HistoryHolder(convertView);
	}

	@Override
	public void bindViewData(Object holder, List<HistoryInfo> datas, int position) {
		HistoryHolder historyHolder = (HistoryHolder) holder;
		HistoryInfo item = (HistoryInfo) getItem(position);
		historyHolder.name.setText(item.getGoodsName());
		setTextViewSpannabel(historyHolder.price, item);
		APIManager.loadUrlImage(item.getImgUrl(), historyHolder.image);
	}

	/**
	 * Looks up the three child views once per row view, so binding does not search the view tree
	 * again.
	 */
	private class HistoryHolder {
		TextView name;
		TextView price;
		ImageView image;

		public HistoryHolder(View convertView) {
			name = (TextView) convertView.findViewById(R.id.name);
			price = (TextView) convertView.findViewById(R.id.price);
			image = (ImageView) convertView.findViewById(R.id.goods_image);
		}
	}
}
