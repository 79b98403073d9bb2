/*
 * Fills a row of goods from HomeGoodsBean items by supplying CommonAdapter with its view-building,
 * holder and binding hooks. There are three view types: position 0, which always uses the goods
 * layout with margins on both sides; later goods items, which have a right margin only; and "more"
 * entries, which use their own layout holding just a label. buildHolder looks up only the views
 * that match the bean's kind, and bindViewData fills the image and price for goods items only.
 */
package com.dalretia.kanjia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.bean.HomeGoodsBean;
import com.dalretia.kanjia.main.MainApp;
import com.dalretia.kanjia.net.APIManager;
import com.dalretia.kanjia.tool.Util;

import java.util.List;

public class HomeGoodsAdapter extends CommonAdapter<HomeGoodsBean> {
	/**
	 * 7dp, converted to pixels once per adapter and used for every margin below.
	 */
	private final int margin = Util.dip2px(null, 7);
	private int screenwidth;
	private int goodsWidth;

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		if (position == 0) {
			return 0;
		} else {
			// Position 0 is checked first and is always type 0. Later positions are type 2 for
			// "more" beans and type 1 for the rest.
			return ((HomeGoodsBean) getItem(position)).isMore() ? 2 : 1;
		}
	}

	public HomeGoodsAdapter(Context context, List<HomeGoodsBean> mData) {
		super(context, mData);
		screenwidth = MainApp.getAppInstance().getScreenWidth();
		// For example, a 1050px screen with 10dp equal to 30px gives (int)(1050 / 3.5 - 30) = 270.
		goodsWidth = (int) (screenwidth / 3.5f - Util.dip2px(null, 10));
	}

	@Override
	public View buildConvertView(LayoutInflater inflater, int position) {
		View view = null;

		int itemType = getItemViewType(position);
		if (itemType == 2) {
			view = inflater.inflate(R.layout.home_goods_more, null);

			TextView more = (TextView) view.findViewById(R.id.more_tv);
			// The margin is written into the child's existing LayoutParams object.
			RelativeLayout.LayoutParams moreParams = (RelativeLayout.LayoutParams) more.getLayoutParams();
			moreParams.rightMargin = margin;
		} else {
			view = inflater.inflate(R.layout.home_goods_item, null);

			ImageView imageView = (ImageView) view.findViewById(R.id.goods_iv);
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();

			// The item at position 0 gets both a left and a right margin, and every other goods
			// item gets only a right one.
			if (itemType == 0) {
				layoutParams.leftMargin = margin;
				layoutParams.rightMargin = margin;
			} else {
				layoutParams.rightMargin = margin;
			}

		}

		return view;
	}

	@Override
	public Object buildHolder(View convertView, int position) {
		HomeGoodsBean homeGoodsBean = (HomeGoodsBean) getItem(position);
		HomeGoodsHolder holder = new HomeGoodsHolder();
		// Only the views of the bean's kind are looked up, so the other holder fields stay null.
		// bindViewData returns early for "more" beans before touching them.
		if (homeGoodsBean.isMore()) {
			holder.more = (TextView) convertView.findViewById(R.id.more_tv);
		} else {
			holder.image = (ImageView) convertView.findViewById(R.id.goods_iv);
			holder.discount = (TextView) convertView.findViewById(R.id.gs_discount_tv);
		}

		return holder;
	}

	@Override
	public void bindViewData(Object holder, List<HomeGoodsBean> datas, int position) {
		HomeGoodsHolder homeGoodsHolder = (HomeGoodsHolder) holder;
		HomeGoodsBean bean = datas.get(position);
		if (bean == null || bean.isMore()) {
			return;
		}

		APIManager.loadUrlImage(bean.getImg320url(), homeGoodsHolder.image, true);
		setFlashPriceText(homeGoodsHolder.discount, bean.getCrazyPrice(), bean.getFlashPrice());
	}

	@SuppressWarnings("deprecation")
	private void setFlashPriceText(TextView textView, String priceText, String grabbedPriceText) {
		if (priceText == null) {
			textView.setText("￥0");
		} else {
			try {
				if (grabbedPriceText == null) {
					grabbedPriceText = "0";
				}
				StringBuilder sb = new StringBuilder("￥");
				sb.append(priceText).append("-").append(grabbedPriceText);
				SpannableStringBuilder spanBuilder = new SpannableStringBuilder(sb.toString());
				int rmb = sb.indexOf("￥");
				int dash = sb.indexOf("-");
				AbsoluteSizeSpan sizeSpan1 = new AbsoluteSizeSpan(9, true);
				spanBuilder.setSpan(sizeSpan1, 0, rmb + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				int color = Color.parseColor("#ff3939");
				spanBuilder.setSpan(new ForegroundColorSpan(color), dash, sb.length(),
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				textView.setText(spanBuilder);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	private static class HomeGoodsHolder {
		ImageView image;
		TextView more;
		TextView discount;
	}
}
