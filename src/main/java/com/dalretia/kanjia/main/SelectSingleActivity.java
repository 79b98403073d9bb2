/*
 * Shows a paged list of the user's orders for one goods id, taken from the "gsId" intent extra,
 * with pull-to-refresh at the head and foot. loadList builds the request URL from the current
 * index offset and sends it through RequestManager. parseJson takes a response, appends each goods
 * entry to singleList as a map, moves index to the list size, and creates or notifies
 * SingleAdapter. A header refresh resets index to 0 so the next parse starts a fresh list. A
 * footer refresh continues from index, and isCanRefresh allows it only while totalNum exceeds the
 * loaded count.
 */
package com.dalretia.kanjia.main;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.tools.RequestManager;
import com.dalretia.kanjia.R;
import com.dalretia.kanjia.net.APIManager;
import com.dalretia.kanjia.net.JsonRequest;
import com.dalretia.kanjia.tool.Util;
import com.dalretia.kanjia.view.IsCanRefresh;
import com.dalretia.kanjia.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectSingleActivity extends BaseActivity implements IsCanRefresh, PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {
	private ListView listview;
	private PullToRefreshView pv;
	List<HashMap<String, Object>> singleList;
	private SingleAdapter singleAdapter;
	/**
	 * Offset sent as "index" in the query. After a parse that adds rows it equals
	 * singleList.size(), and a header refresh sets it back to 0.
	 */
	private int index;
	/**
	 * Server-reported "totals", compared against the list size in isCanRefresh.
	 */
	private int totalNum;
	private TextView text_have;

	Context context;

	@Override
	protected void clearData() {
		listview = null;
		pv = null;
		singleAdapter = null;
		singleList = null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.single_view);

		context = this;
		listview = (ListView) findViewById(R.id.listView1);
		listview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		text_have = (TextView) findViewById(R.id.text_have);

		singleList = new ArrayList<HashMap<String, Object>>();

		pv = (PullToRefreshView) findViewById(R.id.pscrollView1);

		pv.setOnHeaderRefreshListener(this);
		pv.setOnFooterRefreshListener(this);
		pv.setIsCanRefresh(this);
		pv.setDefOnFoot();
		pv.setBottomText("");

		// A null view selects the loading-overlay path in loadList for the first page.
		loadList(null, false);

		findViewById(R.id.btn_back).setOnClickListener(new SelectSingleCloseListener(this));

		listview.setOnItemClickListener(new SelectSingleItemClickListener(this));
	}

	/**
	 * Example: user 7, gsId 42 and index 10 give
	 * "...m=bask_order&a=goods&user_id=7&goods_id=42&index=10"; a missing gsId sends 0. A null puk
	 * uses LoadingRequestListener with the overlay, and otherwise ParseJsonRequestListener gets
	 * the refresh view and the up flag.
	 */
	void loadList(final PullToRefreshView puk, final boolean up) {
		final RelativeLayout layoutLoading = (RelativeLayout) findViewById(R.id.layoutLoading);

		String url = JsonRequest.HOST + "m=bask_order&a=goods&user_id=" + MainApp.getAppInstance().getUser_id() + "&goods_id=" + getIntent().getIntExtra("gsId", 0) + "&index="
				+ index;
		if (puk == null) {
			RequestManager.getInstance(context).get(url, new LoadingRequestListener(this, layoutLoading, puk, up), 0);
		} else {
			RequestManager.getInstance(context).get(url, new ParseJsonRequestListener(this, puk, up), 0);
		}
	}

	/**
	 * Does nothing unless json is non-null and result is 1. JSONExceptions from reading "result"
	 * or "data" escape to the caller, while those raised inside the inner block are caught and
	 * printed.
	 */
	void parseJson(PullToRefreshView puk, JSONObject json, boolean up) throws Exception {
		if (json != null) {
			if (json.getInt("result") == 1) {
				JSONObject data = json.getJSONObject("data");
				if (puk != null) {
					// Only a refresh that starts at offset 0 clears old rows. The first load
					// starts from an empty list.
					if (index == 0) {
						singleList.clear();
					}
				}

				try {
					// When totals is 0, the adapter is detached and totalNum is reset, but
					// singleList is not cleared.
					if(data.getInt("totals")==0){
						totalNum = 0;
						text_have.setVisibility(View.GONE);
						listview.setAdapter(null);
						if (puk != null) {
							if (up) {
								puk.onHeaderRefreshComplete();
							} else {
								puk.onFooterRefreshComplete();
							}
						}
					}else{
						text_have.setVisibility(View.VISIBLE);

						if (json.getInt("result") == 1) {

							// Each server field is copied under the key that getView reads, for
							// example orderTime to order_time and goodsName to goods_name.
							totalNum = data.getInt("totals");

							JSONArray goods = data.getJSONArray("goods");
							for (int i = 0; i < goods.length(); i++) {
								JSONObject cate = goods.getJSONObject(i);
								HashMap<String, Object> map = new HashMap<String, Object>();
								map.put("order_time", cate.getInt("orderTime"));
								map.put("price", cate.get("price"));
								map.put("pic", cate.getString("pic"));
								map.put("goods_id", cate.getInt("goodsId"));
								map.put("goods_name", cate.getString("goodsName"));
								map.put("spec_id", cate.getString("specId"));
								map.put("color", cate.getString("color"));
								map.put("skusize", cate.getString("skusize"));

								singleList.add(map);
							}

							if (index < 1) {
								index = 0;

							}

							// A header refresh also resets the footer with setDefOnFoot, and a
							// footer refresh only marks itself complete.
							if (puk != null) {
								if (up) {
									puk.onHeaderRefreshComplete();
									puk.setDefOnFoot();
								} else {
									puk.onFooterRefreshComplete();
								}
							}

							// Example: 10 rows loaded gives index 10, so the next footer request
							// asks for entries after those ten.
							index = singleList.size();

							// The adapter holds the same singleList object, so later pages need
							// only a notify.
							if (singleAdapter == null) {
								singleAdapter = new SingleAdapter(context, singleList);
								listview.setAdapter(singleAdapter);
							} else {
								singleAdapter.notifyDataSetChanged();
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Set from MainApp's getIsSelect each time a row is built.
	 */
	private int cur_pos;
	public class SingleAdapter extends BaseAdapter{
		LayoutInflater layoutInflater;
		List<HashMap<String, Object>> singList;
		Context context;
		ImageView item_check;
		int flag;

		public SingleAdapter(Context context, List<HashMap<String, Object>> singList){
			this.context = context;
			this.layoutInflater = LayoutInflater.from(this.context);	
			this.singList = singList;
		}

		@Override
		public int getCount() {
			return singList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = layoutInflater.inflate(R.layout.single_list_item, null);

			ImageView item_check=(ImageView) view.findViewById(R.id.imageView1);

			ImageView item_image=(ImageView) view.findViewById(R.id.imageView_good);

			TextView txt_title=(TextView) view.findViewById(R.id.textView2);
			TextView txt_price=(TextView) view.findViewById(R.id.textView3);

			TextView txt_size=(TextView) view.findViewById(R.id.txt_size);
			TextView txt_color=(TextView) view.findViewById(R.id.txt_color);

			TextView text_time=(TextView) view.findViewById(R.id.textView4);
			cur_pos=MainApp.getAppInstance().getIsSelect();

			// The pressed radio image depends only on position, so the first row is always drawn
			// as selected.
			if (position == 0) {
				item_check.setImageResource(R.drawable.order_rec_radiobox_press);
			} else {
				item_check.setImageResource(R.drawable.order_rec_radiobox);
			}

			// Each map built in parseJson holds all eight keys, so every get here returns a value
			// for toString.
			if (!Util.isEmpty(singList.get(position).get("pic").toString())) {
				APIManager.loadUrlImage(singList.get(position).get("pic").toString(), item_image);
			}
			if (!Util.isEmpty(singList.get(position).get("goods_name").toString())) {
				txt_title.setText(singList.get(position).get("goods_name").toString());
			}
			if (!Util.isEmpty(singList.get(position).get("price").toString())) {
				txt_price.setText(singList.get(position).get("price").toString() + getString(R.string.gs_yuan));
			}

			String size = "";
			String color = "";
			if (!Util.isEmpty(singList.get(position).get("color").toString())) {
				color = singList.get(position).get("color").toString();
			}

			// Example: color "Red" and skusize "42" give "Red", two spaces, "42" and the gs_yard
			// text. An empty skusize leaves just the color.
			if (!Util.isEmpty(singList.get(position).get("skusize").toString())) {
				size = color + "  " + singList.get(position).get("skusize").toString()+getString(R.string.gs_yard);
			} else {
				size = color;
			}

			txt_size.setText(size);

			// order_time is stored as an int, so it is turned into a string before
			// Util.getDataTime formats it.
			if (!Util.isEmpty(singList.get(position).get("order_time").toString())) {
				text_time.setText(Util.getDataTime(singList.get(position).get("order_time").toString()));
			}

			return view;
		}

	}

	@Override
	public boolean isCanRefresh() {
		// Example: totals 25 with 20 rows loaded allows another footer load, while 25 rows does
		// not.
		boolean flag = totalNum > singleList.size(); // 总数大于当前列表数，则可以继续刷新
		return flag;
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		loadList(view, false);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Resetting index makes parseJson clear the list before adding the first page again.
		index = 0;
		loadList(view, true);
	}

}
