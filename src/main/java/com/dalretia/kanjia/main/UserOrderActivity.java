/*
 * Lists the user's orders of one type, taken from the "orderType" extra (default 1), page by page
 * from the server's orderList endpoint. loadBigPage requests nextPage, and successLoadData takes
 * the response. It stores the server's next page, appends the orders to orderList, and creates or
 * refreshes the adapter. isFoot records whether a pull-up (1) or pull-down (2) started the load,
 * so the success step closes the right indicator and, on pull-down, clears the old rows first.
 * Pull refresh is turned off for types other than 1. After the first resume, those types reload
 * page one on every resume, and type 1 does so when the app's refresh flag is set.
 */
package com.dalretia.kanjia.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.adapter.MyOrderAdapter;
import com.dalretia.kanjia.bean.OrderListData;
import com.dalretia.kanjia.bean.OrderListResponce;
import com.dalretia.kanjia.net.APIManager;
import com.dalretia.kanjia.net.JsonRequest;
import com.dalretia.kanjia.view.IsCanRefresh;
import com.dalretia.kanjia.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
public class UserOrderActivity extends BaseActivity implements View.OnClickListener, IsCanRefresh, 
	PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener{

	/**
	 * Holds the "fromPage" extra; the value "commitOrderPager" makes back navigation return to the
	 * home screen.
	 */
	private String fromPage;

	private MyOrderAdapter ordAapter;
	
	/**
	 * The adapter is given this same list, so orders appended here appear after
	 * notifyDataSetChanged.
	 */
	private List<OrderListData> orderList = new ArrayList<OrderListData>();
	
	private ListView listview;
	
	public LinearLayout layout_no;
	
	private Button btnBuy;	//立即购买
	
	/**
	 * Null for pull-triggered loads, so only the pull indicator shows progress.
	 */
	private View loadingView;


	private PullToRefreshView mPullToRefreshView;
	
	/**
	 * 订单类型：1=订单；2=待付款；3=待发货；4=待收货
	 */
	public int orderType = 0;
	
	/**
	 * 下一页
	 */
	private String nextPage = "1";
	
	/**
	 * 1=从底部上拉加载更多；2=从顶部下拉刷新
	 */
	private int isFoot;
	
	/**
	 * The first onResume always loads; later resumes reload only under the conditions checked
	 * there.
	 */
	private boolean isFirst = true;


	@Override
	protected void clearData() {
		// successLoadData returns early once orderList has been nulled here.
		listview = null;
		mPullToRefreshView = null;
		ordAapter = null;
		orderList = null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.userorder_view);
		// Order matters: initTopView calls into mPullToRefreshView, and initListener uses btnBuy,
		// which initView assigns.
		initRefresh();//初始化刷新控件
		initTopView();
		initView();
		initListener();
		((MainApp) getApplication()).setChange(0);
	}

	private void initTopView() {
		Intent intent = getIntent();
		if(intent != null){
			fromPage = intent.getStringExtra("fromPage");
			orderType = intent.getIntExtra("orderType", 1);
			TextView txtTitle = (TextView) findViewById(R.id.top_tit);
			TextView txtType = (TextView) findViewById(R.id.textView_type);
            if(orderType == 4){
            	txtTitle.setText(getString(R.string.wait_take_goods));
            	txtType.setText(getString(R.string.receipt_no));
            }else if(orderType == 1){
            	txtTitle.setText(getString(R.string.string_order));
            	txtType.setText(getString(R.string.buy_no));
            }else if(orderType == 2){
            	txtTitle.setText("待支付");
            	txtType.setText(getString(R.string.pay_no));
            }else if(orderType == 3){
            	txtTitle.setText("待发货");
            	txtType.setText(getString(R.string.send_no));
            }
			// Only the full order list (type 1) keeps pull-down refresh and pull-up paging.
			if(orderType != 1){
				mPullToRefreshView.setNotOnHead();
				mPullToRefreshView.setNotOnFoot();
			}
		}
	}

	private void initListener() {
		this.findViewById(R.id.btn_back).setOnClickListener(this);
		btnBuy.setOnClickListener(this);
	}

	private void initView() {
		listview = (ListView) findViewById(R.id.listView2);
		layout_no = (LinearLayout) findViewById(R.id.layout_no);
		btnBuy = (Button) findViewById(R.id.btn_no);
		listview.setVisibility(View.VISIBLE);
	}
	
	private void initRefresh(){
		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.scrollView1);
				mPullToRefreshView.setOnFooterRefreshListener(this);
				mPullToRefreshView.setOnHeaderRefreshListener(this);
				mPullToRefreshView.setIsCanRefresh(this);
				mPullToRefreshView.setBottomText(getString(R.string.go_last));
				//显示尾部
				mPullToRefreshView.setDefOnFoot();
	}

	@Override
	public void onBackPressed() {
		if(!TextUtils.isEmpty(fromPage) && fromPage.equals("commitOrderPager")){
			// 回到首页
			((MainApp) getApplication()).returnToHome(this,true);
		}
		finish();
		super.onBackPressed();
	}

	
	/**
	 * When isShowFoot is true, no full-screen loading view is passed and the pull indicator shows
	 * progress instead.
	 */
	final void loadBigPage(boolean isShowFoot) {
		if (isShowFoot) {
			loadingView = null;// 显示尾部进度条
		} else {
			loadingView = findViewById(R.id.loading);
		}
		
		StringBuffer sb = new StringBuffer();
		sb.append(APIManager.HTTPS)
		.append("m=Safe")
		.append("&a=orderList")
		.append("&type=").append(orderType)
		.append("&nowpage=").append(nextPage);
		
		JsonRequest.get(this, sb.toString(), new OrderListResponseHandler2(this, this, OrderListResponce.class, loadingView));
	}
	
	/**
	 * 加载完数据之后的动作
	 */
	final void successLoadData(OrderListResponce orderListRs) {
		if (orderList == null) {
			return;
		}
		// The server's value replaces nextPage; an empty one makes isCanRefresh false and stops
		// further pull-up loads.
		nextPage = orderListRs.getNextPage();
		if (isFoot ==1) {
			mPullToRefreshView.onFooterRefreshComplete();
		}else if(isFoot ==2){
			// On pull-down the old rows are cleared only when the new page arrives, so they stay
			// visible while waiting.
			orderList.clear();
			mPullToRefreshView.onHeaderRefreshComplete();
			//显示尾部
			mPullToRefreshView.setDefOnFoot();
		}
		// Resetting isFoot keeps a later non-pull load from closing an indicator.
		isFoot = 0;
		
		int len = orderListRs.getOrders().size();
		if (orderList != null) {
			for (int i = 0; i < len; i++) {
				orderList.add(orderListRs.getOrders().get(i));
			}
			if (orderList.size()==0) {
				layout_no.setVisibility(View.VISIBLE);
				return;
			}
			layout_no.setVisibility(View.GONE);
			if(ordAapter == null){
				// The pay time from the response that first creates the adapter is the one it
				// keeps.
				ordAapter = new MyOrderAdapter(this, orderList, orderListRs.getPayTime());
				listview.setAdapter(ordAapter);
			}else{
				ordAapter.notifyDataSetChanged();
			}
			// With one row or none, the divider is removed.
			if(orderList.size()<=1){
				listview.setDivider(null);
			}
		}
	}
	
	
	/**
	 * 初始化MainApp的分享文案
	 * @param orderListRs
	 */
	final void initShareData(OrderListResponce orderListRs){
		if(MainApp.getAppInstance().shareState == null){
			List<String> dataArr = orderListRs.getShareData();
			MainApp.getAppInstance().setOtherPayShareState2(dataArr);
		}
	}



	@Override
	public void onResume() {
		if(isFirst){
			loadBigPage(false);
			isFirst = false;
		}else{
			
			//需要刷新时重新加载第一页
			if(MainApp.getAppInstance().isIsfresh() || orderType == 2 || orderType == 3 || orderType == 4){
				MainApp.getAppInstance().setIsfresh(false);
				nextPage = "1";
				ordAapter = null;
				listview.setAdapter(null);
				orderList.clear();
				loadBigPage(false);
			}
			
		}
		super.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result 251 for request 250, on the full order list, triggers a reload from page
		// one.
		if (requestCode == 250 && resultCode == 251 && orderType == 1) {
			nextPage = "1";
			ordAapter = null;
			listview.setAdapter(null);
			orderList.clear();
			loadBigPage(false);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			onBackPressed();
			break;
		case R.id.btn_no:
			MainApp.getAppInstance().goHome();
			break;

		default:
			break;
		}
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		isFoot = 1;
		loadBigPage(true);
	}

	@Override
	public boolean isCanRefresh() {
		// Pull-up stays allowed only while the server has given a non-empty next page.
		return !TextUtils.isEmpty(nextPage);	
		
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		isFoot = 2;
		// Pull-down restarts at page one, and rows are cleared when the response arrives.
		nextPage = "1";
		loadBigPage(true);
	}

	@Override
	protected void onPause() {
		((MainApp) getApplication()).setChange(0);
		super.onPause();
	}
	
}
