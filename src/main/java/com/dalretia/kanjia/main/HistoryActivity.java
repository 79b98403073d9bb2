/*
 * Shows the user's browsing history. onCreate lays out the views, wires the listeners and requests
 * "m=Goods&a=historyTrail", whose response goes to HistoryLoadResponseHandler along with the
 * loading view. Tapping a row opens goods detail for that entry's goods id. The clear-all button
 * leads to delAll, which sends clearHistory with the user id. Pulling the header down repeats the
 * history request.
 */
package com.dalretia.kanjia.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.adapter.HistoryAdapter;
import com.dalretia.kanjia.data.HistoryData;
import com.dalretia.kanjia.data.HistoryInfo;
import com.dalretia.kanjia.net.JsonRequest;
import com.dalretia.kanjia.view.IsCanRefresh;
import com.dalretia.kanjia.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class HistoryActivity extends BaseActivity implements
		PullToRefreshView.OnHeaderRefreshListener, IsCanRefresh {
	/**
	 * Set in initView and used as the request context by getHistory and delAll, so initView must
	 * run before getHistory, as it does in onCreate.
	 */
	private Context context;
	ImageView emptyLayout;
	PullToRefreshView mPullToRefreshView;
	ListView listView;
	List<HistoryInfo> historylist = new ArrayList<HistoryInfo>();
	HistoryAdapter historyadapter;
	ImageView imgDelAll;
	private ImageView imgBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.history_view);
		initView();
		initListener();
		getHistory();
	}

	private void initView() {
		context = this;
		imgBack = (ImageView) findViewById(R.id.btn_back);
		imgDelAll = (ImageView) findViewById(R.id.delete_all);
		listView = (ListView) findViewById(R.id.history_lv);
		emptyLayout = (ImageView) findViewById(R.id.no_history);
		TextView txtTitle = (TextView) findViewById(R.id.txt_title);
		// The title comes from the caller's "title" extra.
		txtTitle.setText(getIntent().getStringExtra("title"));
		
		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.history_sv);
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setIsCanRefresh(this);
		
		
	}

	private class HistoryItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,long arg3) {			
				Intent intent = new Intent(context,GoodsDetailActivity.class);
				intent.putExtra("fromPage","历史记录");
				intent.putExtra(GoodsDetailActivity.class.getSimpleName()
							+ "_gsId", historylist.get(position).getGoodsId());
				startActivity(intent);			
		}
	}

	private void initListener() {
		listView.setOnItemClickListener(new HistoryItemClickListener());
		imgBack.setOnClickListener(new HistoryBackClickListener(this));
		imgDelAll.setOnClickListener(new HistoryClearAllClickListener(this));
	}

	public void getHistory() {
		final View loadView = findViewById(R.id.loading);
		StringBuffer url = new StringBuffer();
		url.append(JsonRequest.HOST)
		.append("m=Goods")
		.append("&a=historyTrail");
		// The loading view is found here and handed to the handler, which is given HistoryData as
		// its response type.
		JsonRequest.get(context, url.toString(),new HistoryLoadResponseHandler(this, context, HistoryData.class,loadView));

	}
	
	public void delAll(){
		StringBuffer url = new StringBuffer();
		url.append(JsonRequest.HOST)
		.append("m=Goods")
		.append("&a=clearHistory")
		.append("&user_id=").append(((MainApp)getApplication()).getUser_id());
		JsonRequest.get(context, url.toString(),new HistoryClearResponseHandler(this, context, HistoryData.class));
		
	}

	// 刷新
	int isFoot;
	/**
	 * isCanRefresh allows a pull refresh only while totalNum is 0; a value of 5, for example,
	 * blocks it.
	 */
	int totalNum;

	@Override
	public boolean isCanRefresh() {
		return totalNum == 0;
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// isFoot = 1 marks the reload as coming from a header pull.
		isFoot = 1;
		getHistory();
	}

}
