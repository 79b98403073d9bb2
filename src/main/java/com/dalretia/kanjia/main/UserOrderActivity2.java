/*
 * Shows the user's order list with pull-to-refresh paging. onCreate reads the requested state from
 * the intent; the wait-for-goods state changes the titles and the request and disables both pull
 * directions. loadBigPage fetches through OrderRefreshResponseHandler, while header and footer
 * pulls fetch through loadMorePage and OrderLoadMoreResponseHandler. successLoadData merges a page
 * of orders into orderList, which backs a single OrderAdapter, and the manage icon's mode is kept
 * in step with MainApp's change value.
 */
package com.dalretia.kanjia.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.adapter.MyOrderAdapter;
import com.dalretia.kanjia.adapter.OrderAdapter;
import com.dalretia.kanjia.bean.OrderListData;
import com.dalretia.kanjia.bean.OrderListResponce;
import com.dalretia.kanjia.net.APIManager;
import com.dalretia.kanjia.net.JsonRequest;
import com.dalretia.kanjia.view.IsCanRefresh;
import com.dalretia.kanjia.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class UserOrderActivity2 extends BaseActivity implements View.OnClickListener,IsCanRefresh,
PullToRefreshView.OnFooterRefreshListener,PullToRefreshView.OnHeaderRefreshListener {
	private String fromPage;
	private ListView listview;
	private LinearLayout layout_no;
	private Button btnBuy;
	/**
	 * The list given to the adapter. clearData sets it to null, after which successLoadData
	 * returns early.
	 */
	private List<OrderListData> orderList = new ArrayList<OrderListData>();
	/**
	 * Compared with the size of orderList by isCanRefresh to decide whether more pages remain.
	 */
	int totalNum;
	/**
	 * 1-based page index; when it is 1, the next response replaces the list instead of appending
	 * to it.
	 */
	private int nowpage = 1;
	Context context;
	private PullToRefreshView mPullToRefreshView;
	private OrderAdapter ordAapter;
	TextView time;
	private ImageView text_manage;
	/**
	 * Records which pull started the pending load: 1 for footer, 2 for header, 0 for none.
	 * successLoadData completes the matching pull and resets it to 0.
	 */
	private int isFoot;
	private boolean isWaitGood=false;
	public static final int OS_NOPAY = 1;
	public static final int OS_WAITGOOD = 2;
	/**
	 * The intent's state value. Only OS_WAITGOOD changes the setup, and the manage-icon check
	 * compares this value with 2.
	 */
	int orderState;
	/**
	 * Manage mode of the title icon: 0 shows the delete image and 1 shows the back image.
	 */
	private int change = 0;
	/**
	 * Passed to OrderAdapter; set to 2 only for the wait-for-goods state and left at 0 otherwise.
	 */
	int orderType;

	/**
	 * Drops view and list references; the null orderList is what makes a late response stop early
	 * in successLoadData.
	 */
	@Override
	protected void clearData() {
		listview = null;
		mPullToRefreshView=null;
		ordAapter=null;
		orderList=null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must run before content is set, which is why it comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.userorder_view);
		context = this;
		Intent intent=getIntent();
		// mPullToRefreshView must exist before the wait-for-goods branch below disables its pulls.
		initRefresh();
		initView();
		initListener();
		if(intent!=null){
			fromPage=intent.getStringExtra("fromPage");
			// Defaults to 0, which takes the default case and keeps the plain order list.
			orderState=intent.getIntExtra("UserOrderActivity_state", 0);
			TextView top_tit=(TextView)findViewById(R.id.top_tit);
			TextView textView_type=(TextView)findViewById(R.id.textView_type);
			switch (orderState) {

			case OS_WAITGOOD:
				isWaitGood=true;
				top_tit.setText(getString(R.string.wait_take_goods));
				textView_type.setText(getString(R.string.receipt_no));
				orderType=2;
				// The wait-for-goods list is fetched in one request without a page number, so both
				// pull directions are turned off.
				mPullToRefreshView.setNotOnHead();
				mPullToRefreshView.setNotOnFoot();
				break;
			
			default:
				break;
			}
			
		}
		// Called after isWaitGood is settled, so loadBigPage picks the right endpoint.
		loadBigPage();
		
		((MainApp)getApplication()).setChange(0);

	}
	
	private void initListener() {
		findViewById(R.id.btn_back).setOnClickListener(this);
		btnBuy.setOnClickListener(this);
		findViewById(R.id.title_view).setOnClickListener(this);
		
	}

	private void initView() {
		listview = (ListView) findViewById(R.id.listView2);
		text_manage = (ImageView) findViewById(R.id.title_view);
		layout_no = (LinearLayout) findViewById(R.id.layout_no);
		btnBuy = (Button) findViewById(R.id.btn_no);
		listview.setVisibility(View.VISIBLE);

	}

	private void initRefresh() {
		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.scrollView1);
		mPullToRefreshView.setOnFooterRefreshListener(this);
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setIsCanRefresh(this);
		mPullToRefreshView.setBottomText(getString(R.string.go_last));
		mPullToRefreshView.setDefOnFoot();
	}

	/**
	 * Goes home only when the screen was opened from the order commit page; finish runs in either
	 * case before the default back handling.
	 */
	public void onBackPressed() {
		if (!TextUtils.isEmpty(fromPage) && fromPage.equals("commitOrderPager")) {
			((MainApp)getApplication()).returnToHome(this,true);
		}
		finish();
		super.onBackPressed();
	}

	final void loadBigPage() {
		View loading = findViewById(R.id.loading);
		StringBuffer urlbuff = new StringBuffer();
		// The wait-for-goods request carries no page number, while the regular list sends nowpage.
		if (isWaitGood) {
			urlbuff.append(JsonRequest.HOST).append("m=Order")
					.append("&a=waitGoodsList");
		} else {
			urlbuff.append(JsonRequest.HOST).append("m=Order")
					.append("&a=orderList").append("&nowpage=")
					.append(nowpage);
		}

		JsonRequest.get(this, urlbuff.toString(), new OrderRefreshResponseHandler(this, this,
				OrderListResponce.class, loading));
	}

	final void loadMorePage() {
		StringBuffer urlBuff = new StringBuffer();
		// Pull loads use the HTTPS base and the Safe module, unlike loadBigPage, and always send
		// the current nowpage.
		urlBuff.append(APIManager.HTTPS).append("m=Safe").append("&a=orderList")
				.append("&nowpage=").append(nowpage);
		JsonRequest.get(this, urlBuff.toString(), new OrderLoadMoreResponseHandler(this, this,
				OrderListResponce.class));
	}

	final void successLoadData(OrderListResponce data) {
		if (orderList == null) {
			return;
		}
		// Ends whichever pull animation started this load; a header pull also restores the default
		// footer.
		if (isFoot == 1) {
			mPullToRefreshView.onFooterRefreshComplete();
		} else if (isFoot == 2) {
			mPullToRefreshView.onHeaderRefreshComplete();
			mPullToRefreshView.setDefOnFoot();
		}
		isFoot = 0;
		// Page 1 replaces the list and later pages are appended: a header pull sets nowpage to 1,
		// so the old orders are cleared, while a footer pull from page 1 to page 2 adds to them.
		if (nowpage == 1) {
			orderList.clear();
		}

		int size = data.getOrders().size();
		for (int i = 0; i < size; i++) {
			orderList.add(data.getOrders().get(i));
		}
		// Hide the manage button when an order is in one of these states
		for(int i=0;i<orderList.size();i++){
			// The order state arrives as a numeric string; parseInt throws NumberFormatException
			// for a non-numeric value.
			final int orderTypeTemp = Integer.parseInt(orderList.get(i).getOrderState());
			// Outside the wait-for-goods screen, any loaded order in state 2, 10, 20 or 21 hides
			// the manage icon.
			if((orderTypeTemp == 2 || orderTypeTemp == 10 || orderTypeTemp == 20 || orderTypeTemp ==21) && orderState !=2){
				text_manage.setVisibility(View.GONE);
			}
		}
		nowpage = nowpage < 1 ? 1 : nowpage;

		// The adapter is built once over the shared list, so later pages only need
		// notifyDataSetChanged.
		if (ordAapter == null) {

			ordAapter = new OrderAdapter(context, orderList, layout_no,
					text_manage, orderType);
			listview.setAdapter(ordAapter);
		} else {

			ordAapter.notifyDataSetChanged();
		}

	}

	@Override
	public void onResume() {
		// When MainApp flags a refresh, the adapter is dropped and the list reloads from page 1;
		// ischange syncs the icon in both branches.
		if (MainApp.getAppInstance().isIsfresh()) {

			// Clearing the adapter makes successLoadData build a new one for the reloaded data.
			ordAapter = null;
			listview.setAdapter(null);
			nowpage = 1;

			loadBigPage();
			ischange();
		} else {
			ischange();

		}

		super.onResume();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		isFoot = 1;

		// The page advances before the request, so a footer pull from page 1 asks for page 2.
		nowpage++;
		loadMorePage();
	}

	@Override
	public boolean isCanRefresh() {

		// More pages remain only while fewer orders are loaded than totalNum: 20 of 35 allows a
		// footer pull, and 35 of 35 does not.
		if (totalNum > orderList.size()) {

			return true;

		} else {

			return false;
		}

	}

	public void onHeaderRefresh(PullToRefreshView view) {
		// Marks a header pull and restarts from page 1, so successLoadData clears the list before
		// adding the response.
		isFoot = 2;
		nowpage = 1;

		loadMorePage();

	}

	@Override
	protected void onPause() {
		((MainApp)getApplication()).setChange(0);
		super.onPause();
	}

	/**
	 * Reads the shared mode from MainApp and sets the icon and the local change flag to match.
	 */
	void ischange() {
		if (((MainApp)getApplication()).getChange() == 1) {
			text_manage.setImageResource(R.drawable.img_back);
			change = 1;
		} else {
			text_manage.setImageResource(R.drawable.img_delete);
			change = 0;
		}
		if (ordAapter != null) {
			ordAapter.notifyDataSetChanged();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			onBackPressed();
			break;
		case R.id.title_view:

			// Toggles the mode and stores it in MainApp, so ischange later reads the same value.
			if (change == 0) {
				text_manage.setImageResource(R.drawable.img_back);
				((MainApp)getApplication()).setChange(1);

				change = 1;
			} else {
				text_manage.setImageResource(R.drawable.img_delete);
				((MainApp)getApplication()).setChange(0);
				change = 0;
			}
			if (ordAapter != null) {
				ordAapter.notifyDataSetChanged();
			}
			break;
		case R.id.btn_no:
			MainApp.getAppInstance().goHome();
			break;

		default:
			break;
		}

	}

}
