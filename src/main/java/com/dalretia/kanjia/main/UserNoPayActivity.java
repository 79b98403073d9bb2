/*
 * Shows the user's unpaid orders, reloading them from the server's nopayList endpoint each time
 * the screen resumes. updateView takes the parsed response. It seeds the app's share text once,
 * switches between the empty layout and the scroll view, and creates or refreshes the adapter.
 * Because the list sits inside a ScrollView, its height is then set to the total of its rows so
 * every order is shown.
 */
package com.dalretia.kanjia.main;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.adapter.NoPayOrderAdapter;
import com.dalretia.kanjia.bean.NopayListResponce;
import com.dalretia.kanjia.bean.OrderListData;
import com.dalretia.kanjia.net.JsonRequest;

import java.util.List;

public class UserNoPayActivity extends BaseActivity implements View.OnClickListener{


	
	private NoPayOrderAdapter ordAapter;
	
	private ListView listview;
	
	LinearLayout layout_no;
	ScrollView nopayScrollView;
	

	@Override
	protected void clearData() {

	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.userorder_nopay_view);
		initview();
		initListener();
	}


	private void initview() {
		listview = (ListView) findViewById(R.id.listView1);
		layout_no = (LinearLayout) findViewById(R.id.layout_no);
		nopayScrollView = (ScrollView) findViewById(R.id.scrollView);
	}

	private void initListener() {
		findViewById(R.id.btn_back).setOnClickListener(this);
		findViewById(R.id.btn_no).setOnClickListener(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Loading here rather than in onCreate means the list is refetched whenever the user comes
		// back to this screen.
		loadNopayData();
	}
	
	/**
	 * 加载未支付的数据
	 */
	final void loadNopayData() {
		View loadingView = findViewById(R.id.loading);
		
		StringBuffer sb = new StringBuffer();
		sb.append(JsonRequest.HOST)
		.append("m=Order&a=nopayList");
		// The handler receives this activity, the response class to parse into, and the loading
		// view to show while waiting.
		JsonRequest.get(this, sb.toString(), new NoPayResponseHandler(this, this, NopayListResponce.class,loadingView));
	}

	
	
	/**
	 * 初始化MainApp的分享文案
	 * @param nopayList
	 */
	private void initShareData(NopayListResponce nopayList){
		// Share text is stored only while the app has none, so the first response that arrives
		// sets it.
		if(MainApp.getAppInstance().shareState == null){
			List<String> dataArr = nopayList.getShareData();
			MainApp.getAppInstance().setOtherPayShareState2(dataArr);
		}
	}
	

	/**
	 * 加载完数据之后的动作
	 */
	final void updateView(NopayListResponce nopayList) {
		initShareData(nopayList);
		// An empty result shows the empty layout and returns before any adapter work.
		if (nopayList.getData().size()==0) {
			layout_no.setVisibility(View.VISIBLE);
			nopayScrollView.setVisibility(View.GONE);
			return;
		}
		layout_no.setVisibility(View.GONE);
		nopayScrollView.setVisibility(View.VISIBLE);
		List<OrderListData> orderList = nopayList.getData();
		// The adapter is created once; later loads pass the new list to its notifyDataSetChanged
		// overload.
		if (ordAapter == null) {
			ordAapter = new NoPayOrderAdapter(this, orderList);
			listview.setAdapter(ordAapter);
		}else{
			ordAapter.notifyDataSetChanged(orderList);
		}
		// Height is recomputed after every data change, since the row count may differ.
		setListViewHeightBasedOnChildren(listview);
	}
	
	public static void setListViewHeightBasedOnChildren(ListView listview) {
		ListAdapter listAdapter = listview.getAdapter();
		if (listAdapter == null) {
			// pre-condition
			return;
		}
		int totalHeight = 0;
		// Each row is built with no recycled view and measured with spec 0 (unspecified), which
		// gives its natural height.
		for (int i = 0; i < listAdapter.getCount(); i++) {
			View listItem = listAdapter.getView(i, null, listview);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listview.getLayoutParams();
		// Dividers fall only between rows: 3 rows of 100px with a 2px divider give 300 + 2*2 =
		// 304.
		params.height = totalHeight + (listview.getDividerHeight() * (listAdapter.getCount() - 1));
		listview.setLayoutParams(params);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_no:
			// The empty-state button sends the user to the home screen.
			MainApp.getAppInstance().returnToHome(this,true);
			break;
		default:
			break;
		}
	}
}
