package com.dalretia.kanjia.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.adapter.HomeGoodsAdapter;
import com.dalretia.kanjia.adapter.ImageLoaderAdapter;
import com.dalretia.kanjia.data.DataSpeciallist;
import com.dalretia.kanjia.net.APIManager;
import com.dalretia.kanjia.tool.Util;
import com.dalretia.kanjia.view.MyHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * The specials of the home grid (two columns). View type 0 is half wide; type 1 is as wide as the
 * grid, with the special's goods in a strip; type 3 is the hidden copy that takes the second cell
 * of a wide special's row.
 */
class SpecialTopicImageAdapter extends ImageLoaderAdapter {
	private final List<DataSpeciallist> specials = new ArrayList<DataSpeciallist>();
	/**
	 * Gap in pixels, 6dp, kept between the two columns and under every row.
	 */
	private final int horizontalGap = Util.dip2px(null, 6);

	@Override
	public List<DataSpeciallist> dataProvider() {
		return specials;
	}

	@Override
	public int getCount() {
		return specials.size();
	}

	@Override
	public Object getItem(int position) {
		return specials.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Types 0, 1 and 3 are used; with the grid's header and footer types the grid counts 12, from
	 * which GoodsFragmentScrollToFirstRunnable finds the first special after the header row.
	 */
	@Override
	public int getViewTypeCount() {
		// Every value that getItemViewType returns must be below this count, so type 3 needs at
		// least 4.
		return 9;
	}

	@Override
	public int getItemViewType(int position) {
		DataSpeciallist data = specials.get(position);
		if (data.hideView) {
			return 3;
		}
		// A missing type or "0" gives the half-wide cell; any other value gives the wide one.
		return data.viewType == null || data.viewType.equals("0") ? 0 : 1;
	}

	@Override
	public View initView(int position, View convertView, ViewGroup parent) {
		View view = View.inflate(parent.getContext(), R.layout.special_topic_view, null);
		bindItem(position, view);
		return view;
	}

	@Override
	public View rebuildView(int position, View convertView, ViewGroup parent) {
		// A recycled view of the same data is kept as it is.
		if (convertView.getTag() != specials.get(position)) {
			bindItem(position, convertView);
		}
		return convertView;
	}

	private void bindItem(int position, View view) {
		DataSpeciallist data = specials.get(position);
		// The tag is the data object itself, which rebuildView compares by identity to skip
		// binding again.
		view.setTag(data);
		int screenWidth = MainApp.getAppInstance().getScreenWidth();
		int type = getItemViewType(position);
		int width;
		int height;
		if (type == 0) {
			// Example: a 1080px screen with an 18px gap gives a 531px picture.
			width = (screenWidth - horizontalGap) / 2;
			height = MainApp.getAppInstance().getGoodsHeight(width);
		} else {
			width = screenWidth;
			height = MainApp.getAppInstance().getSpecialHeight(width);
		}
		// The cell is half the screen, 540px in the example. The left cell leaves 9px to the right
		// of its picture, and the right cell pads 9px on its left, so the pictures end up 18px
		// apart.
		view.setLayoutParams(new AbsListView.LayoutParams(type == 0 ? screenWidth / 2 : screenWidth,
				AbsListView.LayoutParams.WRAP_CONTENT));
		// Type 3 is only laid out and hidden, never bound, so the wide special keeps its row to
		// itself.
		view.setVisibility(type == 3 ? View.GONE : View.VISIBLE);
		if (type == 3) {
			return;
		}
		// The right cell of a row keeps the gap on its left.
		view.setPadding(type == 0 && position % 2 == 1 ? horizontalGap / 2 : 0, 0, 0, horizontalGap);

		ImageView iv = (ImageView) view.findViewById(R.id.imageView1);
		LinearLayout.LayoutParams ivParams = (LinearLayout.LayoutParams) iv.getLayoutParams();
		ivParams.width = width;
		ivParams.height = height;
		iv.setLayoutParams(ivParams);
		APIManager.loadUrlImage(data.imgUrl, iv, true);

		((TextView) view.findViewById(R.id.special_name_tv)).setText(data.title);
		TextView downTv = (TextView) view.findViewById(R.id.flash_down_tv);
		downTv.setText(data.flashDown);
		// Each label is hidden when its text is empty, so a reused view keeps no label from
		// earlier data.
		downTv.setVisibility(Util.isEmpty(data.flashDown) ? View.GONE : View.VISIBLE);
		TextView pointTv = (TextView) view.findViewById(R.id.tv_point);
		pointTv.setText(data.salePoint);
		pointTv.setVisibility(Util.isEmpty(data.salePoint) ? View.GONE : View.VISIBLE);
		TextView timeTv = (TextView) view.findViewById(R.id.flash_time_tv);
		timeTv.setText(data.saleTime);
		timeTv.setVisibility(Util.isEmpty(data.saleTime) ? View.GONE : View.VISIBLE);

		MyHorizontalScrollView strip = (MyHorizontalScrollView) view.findViewById(R.id.goods_hsv);
		// Only wide specials with goods show the strip. Each bind gives the strip a new adapter
		// and click listener.
		if (type == 1 && data.goods != null && !data.goods.isEmpty()) {
			strip.setVisibility(View.VISIBLE);
			strip.setAdapter(new HomeGoodsAdapter(view.getContext(), data.goods));
			strip.setOnItemClickListener(new HomeGoodsItemClickListener(view.getContext(), data));
		} else {
			strip.setVisibility(View.GONE);
		}
	}
}
