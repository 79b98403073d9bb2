/*
 * Activity that lists return-goods orders page by page with pull-to-refresh. loadBigPage requests
 * the page in nextPage and passes the loading view to its handler, and loadMorePage requests the
 * same page without it. successLoadData appends the returned orders, moves nextPage forward and
 * ends whichever refresh isFoot records. Pulling down resets nextPage to 1 and clears the list
 * before reloading, pulling up loads the next page, and isCanRefresh stops paging once nextPage is
 * empty.
 */
package com.dalretia.kanjia.main;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.adapter.ReturnOrderAdapter;
import com.dalretia.kanjia.bean.ReturnGoodsResponce;
import com.dalretia.kanjia.net.APIManager;
import com.dalretia.kanjia.net.JsonRequest;
import com.dalretia.kanjia.view.IsCanRefresh;
import com.dalretia.kanjia.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * 退货列表
 */
public class RejectActivity extends BaseActivity implements IsCanRefresh,
		PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {

	private ListView listview;
	private ReturnOrderAdapter returnAapter;
	Context context;
	/* 空页面 */
	private LinearLayout layout_no;
	private Button btnBuy;
	String fromPage;
	int totalNum;
	/* 1: 加载更多, 2: 下拉刷新 */
	private int isFoot;
	private List<ReturnGoodsResponce.ordersData> orderList = new ArrayList<ReturnGoodsResponce.ordersData>();
	/**
	 * Page number sent as nowpage. It starts at 1 and is replaced by the server's next page after
	 * each non-empty response.
	 */
	private String nextPage = "1";
	private PullToRefreshView mPullToRefreshView;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reject_view);
		context = this;
		initView();
		initListener();
		loadBigPage();
	}
	
	/** 初始化View */
	private void initView() {
		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.scrollView1);
		mPullToRefreshView.setOnFooterRefreshListener(this);
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setIsCanRefresh(this);
		mPullToRefreshView.setBottomText(getString(R.string.go_last));
		mPullToRefreshView.setDefOnFoot();
		listview = (ListView) findViewById(R.id.listView2);
		layout_no = (LinearLayout) findViewById(R.id.layout_no);
		btnBuy = (Button) findViewById(R.id.btn_no);
		listview.setVisibility(View.VISIBLE);
	}
	
	/** 初始化Listener */
	private void initListener() {
		findViewById(R.id.btn_back).setOnClickListener(new RejectBackClickListener(this));
		btnBuy.setOnClickListener(new RejectHomeClickListener(this));
	}
	
	/**
	 * Used for the first load and for pull-down, and passes the loading view to its response
	 * handler.
	 */
	final void loadBigPage() {
		View view = findViewById(R.id.loading);
		StringBuffer buffer = new StringBuffer();
		buffer.append(APIManager.HTTPS).append("m=Safe").append("&a=returnGoodsList")
				.append("&nowpage=").append(nextPage);
		String json2class_singUrl = buffer.toString();
		JsonRequest.get(this,json2class_singUrl, new RejectRefreshResponseHandler(this, this,
						ReturnGoodsResponce.class, view));
	}
	
	/** 加载更多页面 */
	final void loadMorePage() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(APIManager.HTTPS).append("m=Safe").append("&a=returnGoodsList")
				.append("&nowpage=").append(nextPage);
		String json2class_singUrl = buffer.toString();
		JsonRequest.get(this,json2class_singUrl, new RejectLoadMoreResponseHandler(this, 
						this, ReturnGoodsResponce.class));
	}
	
	/* 成功返回数据 */
	final void successLoadData(ReturnGoodsResponce returnGoodsResponce) {
		// For an empty page the refresh is completed, and the empty layout is shown only when no
		// rows are held. nextPage keeps its value.
		if (returnGoodsResponce.getOrders().size() != 0) {
			// For example, page 1 with 10 orders and a next page of '2' makes the next pull-up
			// request nowpage=2, which appends to those 10 rows.
			this.nextPage = returnGoodsResponce.getNextPage();
			// 加载完毕或刷新完毕
			if (isFoot == 1) {
				mPullToRefreshView.onFooterRefreshComplete();
			} else if (isFoot == 2) {
				mPullToRefreshView.onHeaderRefreshComplete();
				// After a pull-down, the footer is reset to its default state.
				mPullToRefreshView.setDefOnFoot();
			}
			isFoot = 0;
			// 更新界面
			int scale = returnGoodsResponce.getOrders().size();
			for (int i = 0; i < scale; i++) {
				ReturnGoodsResponce.ordersData data = (ReturnGoodsResponce.ordersData) returnGoodsResponce.getOrders().get(i);
				orderList.add(data);
			}
			// The adapter is made on the first non-empty page. Later pages only call
			// notifyDataSetChanged on it.
			if (returnAapter == null) {
				returnAapter = new ReturnOrderAdapter(context, orderList);
				listview.setAdapter(returnAapter);
			} else {
				returnAapter.notifyDataSetChanged();
			}
		}else {
			if (isFoot == 1) {
				mPullToRefreshView.onFooterRefreshComplete();
			} else if (isFoot == 2) {
				mPullToRefreshView.onHeaderRefreshComplete();
			}
			isFoot = 0;
			if (orderList.isEmpty()) {
				layout_no.setVisibility(View.VISIBLE);
			}
		}
	}
	
	@Override
	public boolean isCanRefresh() {
		// A null or empty nextPage means there are no further pages, so refreshing is refused.
		if (TextUtils.isEmpty(nextPage)) {
			return false;
		}
		return true;
	}
	
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		isFoot = 1;
		loadMorePage();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		isFoot = 2;
		// Reset before loadBigPage so the reload starts at page 1. The list is cleared and the
		// adapter notified first, so old rows are neither shown nor duplicated.
		nextPage = "1";

		orderList.clear();
		if (returnAapter != null) {
			returnAapter.notifyDataSetChanged();
		}
		loadBigPage();
	}
}
