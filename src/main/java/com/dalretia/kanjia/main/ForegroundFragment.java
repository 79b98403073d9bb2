/*
 * Lists the specials for one tag in a single-column image grid and opens a special's goods page on
 * tap. onCreateView inflates the page once, installs SpecialAdapter over the goods list and calls
 * loadForegroundSpecial. That method GETs Goods/foregroundSpecial for the tag, with a
 * ForegroundResponseHandler bound to this fragment. The view, adapter, grid, pull-to-refresh
 * control and headOrFoot flag come from ImageLoaderFragment2. headOrFoot marks a header (1) or
 * footer (2) load in progress; handlerNetError closes that load and resets the flag to 0.
 */
package com.dalretia.kanjia.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.adapter.ImageLoaderAdapter;
import com.dalretia.kanjia.bean.ForegroundBean;
import com.dalretia.kanjia.bean.ForegroundItemBean;
import com.dalretia.kanjia.main.frame.ImageLoaderFragment2;
import com.dalretia.kanjia.net.APIManager;
import com.dalretia.kanjia.net.JsonRequest;
import com.dalretia.kanjia.tool.Util;

import java.util.ArrayList;
import java.util.List;

public class ForegroundFragment extends ImageLoaderFragment2 {

	private String tag;
	/**
	 * Backs SpecialAdapter, which reads this field on every call, so assigning a new list takes
	 * effect at the next notifyDataSetChanged.
	 */
	List<ForegroundItemBean> goods = new ArrayList<ForegroundItemBean>();
	
	/**
	 * The framework rebuilds a restored fragment through the empty constructor; ForegroundActivity
	 * then replaces it with one for its tag.
	 */
	public ForegroundFragment(){
	}

	public ForegroundFragment(String tag){
		this.tag = tag;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// When the view is requested again, the cached one is returned after its old parent is
		// cleared, since a view that still has a parent cannot be added to a new container.
		if(this.view != null){
			ViewGroup parent = (ViewGroup)view.getParent();
			parent.removeAllViews();
			return view;
		}
		
		this.view = inflater.inflate(R.layout.foreground_special_view, container, false);
		imagerLoaderAdapter = new SpecialAdapter();
		init();
		
		gridView.setNumColumns(1);
		loadForegroundSpecial();
		
		return this.view;
	}

	private void addDemoData(){
		List<ForegroundItemBean> data = new ArrayList<ForegroundItemBean>();
		ForegroundItemBean bean = new ForegroundItemBean();
		bean.setFlashDown("满200减20元");
		bean.setImgUrl("http://img.shop.example/uploads/20160516/573989f6597d8.jpg");
		bean.setSpecialId("1097");
		bean.setTitle("品牌男装初夏特卖专场");
		bean.setSaleTime("剩4天");
		data.add(bean);
		data.add(bean);
		data.add(bean);
		data.add(bean);
		
		goods = data;
		mPullToRefreshView.onHeaderRefreshComplete();
		headOrFoot = 0;
		imagerLoaderAdapter.notifyDataSetChanged();
	}
	public void loadForegroundSpecial() {
		StringBuffer url = new StringBuffer();
		url.append(JsonRequest.HOST).append("m=Goods");
		url.append("&a=foregroundSpecial");
		// The tag given to the constructor selects which specials are listed.
		url.append("&tag=").append(tag);

		JsonRequest.get(mActivity, url.toString(),
				new ForegroundResponseHandler(this, mActivity, ForegroundBean.class));
	}


	@Override
	public void handlerNetError() {
		// 1 means a pull-down refresh was running and 2 means a load at the list end; each is
		// closed in its own way before the flag returns to 0.
		if (headOrFoot == 1) {
			mPullToRefreshView.onHeaderRefreshComplete();
		} else if (headOrFoot == 2) {
			scrollEndLoad();
		}
		headOrFoot = 0;
	}

	@Override
	public void loadMorePage() {
		// There is no page parameter: the adapter is cleared and the whole list for the tag is
		// fetched again.
		imagerLoaderAdapter.clear();
		loadForegroundSpecial();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item comes from the adapter, so it is the ForegroundItemBean at that position in
		// goods.
		ForegroundItemBean bean = (ForegroundItemBean) parent.getAdapter().getItem(position);
		if (bean != null) {
			Intent intent = new Intent(mActivity, SpecialGoodsActivity.class);
			intent.putExtra("SpecialGoodsActivity_gsId", bean.getSpecialId());
			// Passes the special id and a fixed from-type label to SpecialGoodsActivity.
			intent.putExtra("fromType","聚合专题");
			startActivity(intent);
		}
	}
	

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Renders each special as a full-width image row with an optional info bar, and reuses a row
	 * view by checking the bean stored as its tag.
	 */
	class SpecialAdapter extends ImageLoaderAdapter {
		int spacing = Util.dip2px(null, 6);

		@Override
		public int getCount() {
			return goods.size();
		}

		@Override
		public Object getItem(int position) {
			return goods.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Item ids are positions, so they do not stay the same when the list changes.
			return position;
		}

		@Override
		public List<ForegroundItemBean> dataProvider() {
			return goods;
		}

		@SuppressLint("NewApi")
		@Override
		public void updateView(int position, View view) {
			view.setBackgroundColor(Color.parseColor("#00000000"));
		}

		@Override
		public View initView(int position, View convertView,
				ViewGroup parent) {
			ForegroundItemBean bean = goods.get(position);
			View view = View.inflate(getActivity(),
					R.layout.gs_item_img, null);
			// The 5dp top padding is added to the row height below, so the image keeps its full
			// computed height.
			view.setPadding(0, Util.dip2px(getActivity(), 5), 0, 0);
			view.setVisibility(View.VISIBLE);

			int picWidth = MainApp.getAppInstance().getScreenWidth();
			// Each image is as wide as the screen, and MainApp derives its height from that width.
			int picHei = MainApp.getAppInstance().getSpecialHeight(picWidth);
			view.setLayoutParams(new AbsListView.LayoutParams(MainApp
					.getAppInstance().getScreenWidth(), picHei
					+ Util.dip2px(null, 5)));

			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view
					.findViewById(R.id.imageView1).getLayoutParams();
			params.width = picWidth;
			params.height = picHei;

			bindView(bean, view);

			return view;
		}

		@Override
		public View rebuildView(int position, View convertView,
				ViewGroup parent) {

			ForegroundItemBean bean = goods.get(position);
			Object tag_idx = convertView.getTag();
			// Only views made by initView carry a ForegroundItemBean tag; any other view is
			// replaced by a fresh one.
			if (tag_idx instanceof ForegroundItemBean) {
				// Compared by reference: the same bean object skips rebinding, while a different
				// one reloads the image and texts.
				if(tag_idx != bean){
					bindView(bean, convertView);
				}
				return convertView;
			} else {
				return initView(position, convertView, parent);
			}
		}
		
		void bindView(ForegroundItemBean bean, View view){
			// The tag lets rebuildView recognise this row and its bean.
			view.setTag(bean);
			ImageView imageView = (ImageView) view
					.findViewById(R.id.imageView1);
			APIManager.loadUrlImage(bean.getImgUrl(), imageView, true);
			
			View bar = view.findViewById(R.id.special_bar_layout);
			TextView down = (TextView) view.findViewById(R.id.flash_down_tv);
			TextView specialName = (TextView) view.findViewById(R.id.special_name_tv);
			TextView saleTime = (TextView) view.findViewById(R.id.sale_time_tv);
			// With no flash-down text the whole bar is hidden, including the title and sale time,
			// which are set only when the bar shows.
			if(Util.isEmpty(bean.getFlashDown())){
				bar.setVisibility(View.GONE);
			}else{
				bar.setVisibility(View.VISIBLE);
				down.setText(bean.getFlashDown());
				specialName.setText(bean.getTitle());
				saleTime.setText(bean.getSaleTime());
			}
		}
	}
}
