/*
 * Shows a paged grid of liked brands under a filter and sort tab bar, with pull-down refresh and
 * pull-up paging. loadNewData is the single entry: onResume calls it with 0 when the stored user
 * id changes, the header pull with 1 and the footer pull with 2. loadData builds the query from
 * brandType, bargain, sortType and nextPage and hands the response to LikeBrandResponseHandler.
 * updataView appends the brands, creates the adapter once and toggles the empty layout. headOrFoot
 * records which pull indicator to finish when data arrives.
 */
package com.dalretia.kanjia.main;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.adapter.LikeBrandGridAdapter;
import com.dalretia.kanjia.bean.BrandData;
import com.dalretia.kanjia.bean.LikeBrandData;
import com.dalretia.kanjia.data.DataHomeType;
import com.dalretia.kanjia.main.frame.ContentFragment2;
import com.dalretia.kanjia.net.APIManager;
import com.dalretia.kanjia.net.JsonRequest;
import com.dalretia.kanjia.util.SharedSetting;
import com.dalretia.kanjia.view.IsCanRefresh;
import com.dalretia.kanjia.view.PullToRefreshView;
import com.dalretia.kanjia.view.expandtab.CommonViewRight;
import com.dalretia.kanjia.view.expandtab.ExpandTabView;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.List;

public class LikeBrandFragment extends ContentFragment2 implements IsCanRefresh,
		PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {
	ArrayList<String> leftList = new ArrayList<String>();
	ArrayList<String> middleList = new ArrayList<String>();
	ArrayList<String> rightList = new ArrayList<String>();
	private CommonViewRight viewRight;
	private PullToRefreshView mPullToRefreshView;
	private GridViewWithHeaderAndFooter gridView;
	ExpandTabView headExpandTabView;
	private String[] brandTypes;
	/**
	 * Starts null, so the first onResume with a stored id finds it different and loads; after that
	 * a reload happens only when the saved user id changes.
	 */
	private String uid;
	private ArrayList<View> mViewArray = new ArrayList<View>();
	public Activity mActivity;
	private View view;
	private View topView;
	private ImageView topViewIv;
	/**
	 * 是否刷新,0初始状态，1刷新，2加载更多
	 */
	private int headOrFoot = -1;
	/**
	 * 无数据时显示的页面
	 */
	View layout_no;

	private LikeBrandGridAdapter adapter;
	String nextPage = "1";
	private List<BrandData> brandList = new ArrayList<BrandData>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Reuses the cached view after clearing its old parent. The three calls run in order:
		// initChoseData needs headExpandTabView from initView, and initListener needs the
		// viewRight made in initChoseData.
		if (view != null) {
			((ViewGroup) view.getParent()).removeAllViews();
		} else {
			view = inflater.inflate(R.layout.like_brand_view, container, false);
			initView();
			initChoseData();
			initListener();
		}
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		String new_uid = SharedSetting.getUser_id(getActivity(), "");
		if (!new_uid.equals(uid)) {
			uid = new_uid;
			loadNewData(0);
		}
	}

	private void initView() {
		layout_no = view.findViewById(R.id.layout_no);
		topView = (View) View.inflate(mActivity, R.layout.like_brand_top_view,
				null);
		topViewIv = (ImageView) topView.findViewById(R.id.iv);
		headExpandTabView = (ExpandTabView) view
				.findViewById(R.id.expandtab_view);
		gridView = (GridViewWithHeaderAndFooter) view
				.findViewById(R.id.gridView);

		mPullToRefreshView = (PullToRefreshView) view
				.findViewById(R.id.scrollView1);
		mPullToRefreshView.setIsCanRefresh(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setDefOnFoot();
	}

	private void initListener() {
		headExpandTabView
				.setOnTopClickListener(new LikeBrandTopClickListener(this));
		viewRight.setOnSelectListener(new LikeBrandSortSelectListener(this));
	}

	private DataHomeType[] dataClassify;

	// 动态加载选择项数据
	private void initChoseData() {
		brandTypes = getResources().getStringArray(R.array.brand_types);
		dataClassify = MainApp.getAppInstance().getDataClassify();
		// The "全部" entry and category names are added only when the app holds classification data;
		// otherwise leftList stays empty.
		if (dataClassify != null) {
			leftList.add("全部");
			for (int i = 0; i < dataClassify.length; i++) {
				leftList.add(dataClassify[i].catName);
			}
		}
		String[] middleStr = getResources().getStringArray(R.array.brand_middle);
		for (int i = 0; i < middleStr.length; i++) {
			middleList.add(middleStr[i]);
		}
		String[] rightStr = getResources().getStringArray(R.array.brand_right);
		for (int i = 0; i < rightStr.length; i++) {
			rightList.add(rightStr[i]);
		}

		rightValue = getResources().getStringArray(R.array.brand_right_value);

		viewRight = new CommonViewRight(mActivity, rightList);

		// The first tab has no drop-down view and the second holds the sort list; entries pair by
		// position with the brandTypes titles.
		mViewArray.add(null);// 筛选
		mViewArray.add(viewRight);// 排序
		headExpandTabView.setStyle(1);
		headExpandTabView.setValue(mViewArray, brandTypes, false, null, true);
		headExpandTabView.setBargianDrawables();

	}

	/**
	 * 关闭所有popuWindow
	 */
	public void closePupWindows() {
		// The null check covers calls from JuZanFragment made before this fragment's view exists.
		if (headExpandTabView != null) {
			headExpandTabView.onPressBack(true);
		}
	};

	@Override
	public boolean isCanRefresh() {
		// TextUtils.isEmpty treats null and "" alike, so either value stops further pulls.
		if (TextUtils.isEmpty(nextPage)) {
			return false;
		}
		return true;
	}

	// 1：刷新， 2加载
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		loadNewData(2);
	}

	/**
	 * 刷新类型,0初始化状态，1刷新，2加载
	 */
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		loadNewData(1);
	}

	/**
	 * 请求新数据 type 0为恢复初始状态，1为刷新，2为加载
	 */
	final void loadNewData(int type) {
		// Types 0 and 1 empty the list and restart at page "1"; type 0 passes false so the loading
		// view shows, while 1 and 2 pass true. Type 2 keeps the list and nextPage to append the
		// next page. Any other type does nothing.
		if (type == 0) {
			brandList.removeAll(brandList);
			headOrFoot = 0;
			nextPage = "1";
			loadData(false);
		} else if (type == 1) {
			brandList.removeAll(brandList);
			headOrFoot = 1;
			nextPage = "1";
			loadData(true);
		} else if (type == 2) {
			headOrFoot = 2;
			loadData(true);
		}
	}

	private int brandType = 0;
	// 请求菜单选择数据
	int sortType = 0, bargain = 0;

	final void loadData(boolean isRefresh) {
		View progress = null;
		// progress stays null for pulls, which have their own indicator.
		if (!isRefresh) {
			progress = view.findViewById(R.id.loading);
		}
		StringBuilder sb = new StringBuilder(JsonRequest.HOST);
		// With all defaults this gives HOST +
		// "m=Brand&a=likeBrandlist&brand_type=0&bargain=0&sort_type=0&nowpage=1".
		sb.append("m=Brand&a=likeBrandlist").append("&brand_type=")
				.append(brandType).append("&bargain=").append(bargain)
				.append("&sort_type=").append(sortType).append("&nowpage=")
				.append(nextPage);

		JsonRequest.get(mActivity, sb.toString(), new LikeBrandResponseHandler(
				this, mActivity, LikeBrandData.class, progress));
	}

	String[] rightValue;

	final void updataView(LikeBrandData d) {
		// 初始化刷新的提示信息
		initRefreshInfo();
		if (d.getBrands() != null && d.getBrands().size() > 0) {
			brandList.addAll(d.getBrands());
		}
		// Empty after appending means nothing to show: the grid is refreshed to clear old rows and
		// the empty layout covers it.
		if (brandList == null || brandList.size() == 0) {
			// 无数据
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			layout_no.setVisibility(View.VISIBLE);
			return;
		} else {
			layout_no.setVisibility(View.GONE);
		}
		// Adapter, header image and header view are set up once, on the first response with
		// brands, with the header added before setAdapter; later responses only notify the
		// adapter.
		if (adapter == null) {
			if (d.getTitle() != null && !"".equals(d.getTitle())) {
				topViewIv.setVisibility(View.VISIBLE);
				APIManager.loadUrlImage(d.getTitle(), topViewIv);
			} else {
				topViewIv.setImageDrawable(getResources().getDrawable(
						R.drawable.collection_banner));
			}
			adapter = new LikeBrandGridAdapter(mActivity, brandList, getFragmentManager(),
					false/* 是否在聚赞首页 */);
			gridView.addHeaderView(topView);
			gridView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
		// Follows only this response's brands, so a later page without brands shows the empty
		// layout over rows already listed.
		if (d.getBrands() != null && d.getBrands().size() > 0) {
			layout_no.setVisibility(View.GONE);
		} else {
			layout_no.setVisibility(View.VISIBLE);
		}
	}

	// 初始化刷新的提示信息
	private void initRefreshInfo() {
		// A header refresh finishes the top indicator and resets the footer; a footer load
		// finishes the bottom one. headOrFoot returns to 0 either way.
		if (headOrFoot == 1) {
			mPullToRefreshView.onHeaderRefreshComplete();
			mPullToRefreshView.setDefOnFoot();
		} else if (headOrFoot == 2) {
			mPullToRefreshView.onFooterRefreshComplete();
		}
		headOrFoot = 0;
	}

}
