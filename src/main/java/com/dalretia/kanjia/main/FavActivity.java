/*
 * Shows the signed-in user's liked goods as a paged list. onCreate wires the listeners and asks
 * for page 1 through getfavlist; scrolling to the bottom calls loadNextPage, which asks for the
 * next page while fewer rows are held than the server's total. handlerLoader takes a page's JSON,
 * replacing the rows for page 1 and appending otherwise, and records nowpage and totals in info
 * for the next request. The loading flag is shared: loadNextPage sets it and handlerLoader clears
 * it. onRestart asks for page 1 again, and CancelFavorites sends the delete request.
 */
package com.dalretia.kanjia.main;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.loopj.android.http.tools.RequestManager;
import com.dalretia.kanjia.R;
import com.dalretia.kanjia.adapter.FavAdapter;
import com.dalretia.kanjia.data.FavData;
import com.dalretia.kanjia.data.FavInfo;
import com.dalretia.kanjia.data.ParseJsonData;
import com.dalretia.kanjia.net.JsonRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的喜欢：喜欢的商品列表，可分页加载、打开商品、删除
 */
public class FavActivity extends BaseActivity {
	Context context;
	ListView listView;
	ImageView text_no, text_manage;
	FavAdapter favAdapter;
	/**
	 * Holds the nowpage and totals of the last page taken, which loadNextPage reads to pick the
	 * next page and to stop.
	 */
	FavInfo info = new FavInfo();
	/**
	 * The rows shown; handlerLoader clears or extends it and hands the same list to info.
	 */
	ArrayList<FavData> favlist = new ArrayList<FavData>();
	/**
	 * 1 while the list is in delete mode.
	 */
	int change = 0;
	private View footLoading;
	/**
	 * Set while a next-page request is out, so repeated scroll callbacks send only one;
	 * handlerLoader clears it whatever the answer.
	 */
	private boolean loading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fav_list);
		context = this;
		listView = (ListView) findViewById(R.id.listView1);
		text_no = (ImageView) findViewById(R.id.text_no);
		text_manage = (ImageView) findViewById(R.id.title_view);
		footLoading = findViewById(R.id.foot_layout);
		findViewById(R.id.btn_back).setOnClickListener(new FinishActivityListener(this));
		text_manage.setOnClickListener(new FavManageClickListener(this));
		listView.setOnItemClickListener(new FavItemClickListener(this));
		listView.setOnItemLongClickListener(new FavItemLongClickListener(this));
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Fires once the last row is on screen: with 10 rows, first visible 6 and 4
				// visible, 6 + 4 >= 10 asks for more; an empty list never triggers.
				if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
					loadNextPage();
				}
			}
		});
		getfavlist();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// A like may have been taken back on the goods screen, so the first page is fetched again.
		if (favAdapter != null) {
			RequestManager.getInstance(this).get(listUrl(1), new FavLoaderRequestListener(this), 0);
		}
	}

	private String listUrl(int page) {
		return JsonRequest.HOST + "m=Favorites&a=lists&user_id=" + MainApp.getAppInstance().getUser_id()
				+ "&nowpage=" + page;
	}

	/**
	 * 加载喜欢列表的第一页
	 */
	final void getfavlist() {
		View loadingView = findViewById(R.id.loading);
		loadingView.setVisibility(View.VISIBLE);
		RequestManager.getInstance(this).get(listUrl(1), new FavListRequestListener(this, loadingView), 0);
	}

	/**
	 * Asks for the page after the last one loaded while fewer rows are shown than the server has.
	 */
	private void loadNextPage() {
		// Skips while a page request is out or before an adapter has been set.
		if (loading || favAdapter == null) {
			return;
		}
		// An unparseable total gives 0, so the size check below stops paging.
		int totals = parseInt(info.getTotals());
		if (favlist.size() >= totals) {
			return;
		}
		loading = true;
		footLoading.setVisibility(View.VISIBLE);
		// Page number is nowpage + 1: after page "2" comes page 3; an unparseable nowpage gives
		// page 1.
		RequestManager.getInstance(this).get(listUrl(parseInt(info.getNowpage()) + 1),
				new HideViewRequestListener(this, footLoading), 0);
	}

	/**
	 * A null or non-numeric string gives 0 instead of throwing.
	 */
	private static int parseInt(String value) {
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * Takes a page of the list: page 1 replaces the rows, a later page is added after them.
	 */
	final void handlerLoader(JSONObject jsonData) {
		// Cleared first, even for a null or failed answer, so a later scroll can ask again.
		loading = false;
		if (jsonData == null) {
			return;
		}
		try {
			if (jsonData.getInt("result") != 1) {
				return;
			}
			String nowpage = jsonData.getString("nowpage");
			// Page 1, 0 or an unparseable number replaces the rows, so the page 1 reload from
			// onRestart does not duplicate them.
			if (parseInt(nowpage) <= 1) {
				favlist.clear();
			}
			info.setNowpage(nowpage);
			info.setTotals(jsonData.getString("totals"));
			JSONArray dataJson = jsonData.getJSONArray("data");
			for (int i = 0; i < dataJson.length(); i++) {
				JSONObject row = dataJson.getJSONObject(i);
				FavData item = new FavData();
				// A row missing any of these keys throws JSONException, which ends this page in
				// the catch; rows already added in this page stay in favlist.
				item.setCollect_id(row.getString("collectId"));
				item.setGoods_id(row.getString("goodsId"));
				item.setUser_id(row.getString("userId"));
				item.setGood_name(row.getString("name"));
				item.setGood_thumb(row.getString("img120url"));
				item.setPrice(row.getString("crazyPrice"));
				item.setStatus_text(row.getString("statusText"));
				// attr is optional; an absent colour or size is stored as null.
				JSONObject attr = row.optJSONObject("attr");
				if (attr != null) {
					item.setAttr_color(attr.optString("color", null));
					item.setAttr_skuSize(attr.optString("skuSize", null));
				}
				item.dsg = ParseJsonData.parseDataGoodsItem(row);
				favlist.add(item);
			}
			info.setData(favlist);
			// An empty list shows the no-likes picture and hides the manage button.
			if (favlist.size() == 0) {
				text_no.setVisibility(View.VISIBLE);
				text_manage.setVisibility(View.GONE);
			} else {
				text_no.setVisibility(View.GONE);
				text_manage.setVisibility(View.VISIBLE);
			}
			if (favAdapter != null) {
				favAdapter.notifyDataSetChanged();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 取消喜欢
	 */
	final void CancelFavorites(String goods_id, String user_id) {
		String url = JsonRequest.HOST + "m=Favorites&a=del&goods_id=" + goods_id + "&user_id=" + user_id;
		RequestManager.getInstance(this).get(url, new DeleteFavRequestListener(this), 0);
	}
}
