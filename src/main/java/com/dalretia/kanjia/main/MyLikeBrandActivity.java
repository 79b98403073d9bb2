/*
 * A fragment that shows the brands the user liked in a grid, with a header view on top. The root
 * view is inflated only once and then reused. The first creation reads the stored user id and
 * starts a GET to brand/myLikeBrand, handled by LikeBrandResponseHandler2. updataView builds or
 * refreshes the adapter and switches the empty-state layout. headOrFoot records whether a header
 * pull is waiting, and onResume reloads when the stored user id no longer matches the cached one.
 */
package com.dalretia.kanjia.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.adapter.LikeBrandGridAdapter;
import com.dalretia.kanjia.bean.LikeBrandData;
import com.dalretia.kanjia.main.frame.ContentFragment2;
import com.dalretia.kanjia.net.JsonRequest;
import com.dalretia.kanjia.tool.Util;
import com.dalretia.kanjia.util.SharedSetting;
import com.dalretia.kanjia.view.IsCanRefresh;
import com.dalretia.kanjia.view.PullToRefreshView;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

public class MyLikeBrandActivity extends ContentFragment2 implements
		IsCanRefresh, PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {
	private String uid;
	private GridViewWithHeaderAndFooter gridView;
	private PullToRefreshView mPullToRefreshView;

	// 刷新方式
	private int headOrFoot = -1;

	private LikeBrandGridAdapter adapter;
	private View view;
	private View topView;

	View layout_no;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The cached view is still attached to its previous container. Android refuses a view that
		// already has a parent, so the view is detached before it is returned again.
		if (view != null) {
			((ViewGroup) view.getParent()).removeAllViews();
		} else {
			view = inflater.inflate(R.layout.my_like_brand_activity, container,false);
			// This id is kept so that onResume can tell when another user, or no user, is now
			// stored.
			uid = SharedSetting.getUser_id(getActivity(), "");
			initView();
			initListener();
			loadData(false);
		}
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		String user_id = SharedSetting.getUser_id(getActivity(), "");
		// The stored id defaults to "". A changed id replaces uid, but a reload runs only when the
		// new id is non-empty, so after a logout to "" the current content stays.
		if (!user_id.equals(uid)) {
			headOrFoot = 1;
			uid = user_id;
			if (!Util.isEmpty(user_id)) {
				loadData(false);
			}
		}
	}

	private void initView() {
		layout_no = view.findViewById(R.id.layout_no);
		topView = View.inflate(getActivity(), R.layout.my_like_brand_top_view, null);
		gridView = (GridViewWithHeaderAndFooter) view.findViewById(R.id.gridView);
		mPullToRefreshView = (PullToRefreshView) view.findViewById(R.id.scrollView1);
		mPullToRefreshView.setIsCanRefresh(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setNotOnFoot();
	}

	private void initListener() {
	}

	public void loadData(boolean isFoot) {
		// 显示加载视图
		View loadingView = null;
		// A normal load hands the loading view to the handler. A pull refresh (isFoot true) passes
		// null, because the pull header already shows progress.
		if (!isFoot) {
			loadingView = view.findViewById(R.id.loading);
		}
		StringBuffer path = new StringBuffer();
		// The user id is not added to this URL; the request carries only the module and action.
		path.append(JsonRequest.HOST).append("m=brand").append("&a=myLikeBrand");
		String fullPath = path.toString();
		JsonRequest.get(getActivity(), fullPath, new LikeBrandResponseHandler2(this, getActivity(), LikeBrandData.class, loadingView));
	}

	public void setNoLogin() {
		layout_no.setVisibility(View.VISIBLE);
	}

	final void updataView(LikeBrandData data) {
		initRefreshInfo();
		// The header has to be added before setAdapter on this grid. Because this branch runs only
		// while adapter is null, topView is added just once.
		if (adapter == null) {
			adapter = new LikeBrandGridAdapter(getActivity(), data.getBrands(), getFragmentManager(), true);
			gridView.addHeaderView(topView);
			gridView.setAdapter(adapter);
		} else {
			adapter.setData(data.getBrands());
			adapter.notifyDataSetChanged();
		}
		// A null or empty brand list shows layout_no; any brand hides it.
		if (data.getBrands() != null && data.getBrands().size() > 0) {
			layout_no.setVisibility(View.GONE);
		} else {
			layout_no.setVisibility(View.VISIBLE);
		}
	}

	private void initRefreshInfo() {
		if (headOrFoot == 1) {
			mPullToRefreshView.onHeaderRefreshComplete();
		}
		headOrFoot = 0;
	}

	@Override
	public boolean isCanRefresh() {
		return false;
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Setting 1 makes the next updataView call complete the header refresh. Passing true skips
		// the full-screen loading view.
		headOrFoot = 1;
		loadData(true);
	}
}
