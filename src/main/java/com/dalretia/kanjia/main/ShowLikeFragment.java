/*
 * Lists show-order entries fetched page by page from the server, either for one goods item (goods
 * mode, from a goods id and type) or for the current user (user mode, where tab picks the userList
 * or userLikeList action). onCreateView inflates the layout once and starts the first load.
 * loadList appends the running index to a url prefix and sends the request with a handler.
 * parseJson merges a response into mList, moves index to the list size and ends the pull view's
 * refresh. updateView then refreshes the empty-state views, the activity's tab counter in goods
 * mode, and the OrderListAdapter that draws each entry. The mode fields are saved in
 * onSaveInstanceState and rebuilt in onCreate after the no-argument constructor.
 */
package com.dalretia.kanjia.main;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.adapter.ShImgAdapter;
import com.dalretia.kanjia.data.DataGoods;
import com.dalretia.kanjia.data.DataShowOrderItem;
import com.dalretia.kanjia.data.ParseJsonData;
import com.dalretia.kanjia.net.JsonRequest;
import com.dalretia.kanjia.tool.Util;
import com.dalretia.kanjia.ui.CustomClipLoading;
import com.dalretia.kanjia.ui.CustomDialog;
import com.dalretia.kanjia.view.IsCanRefresh;
import com.dalretia.kanjia.view.PullToRefreshView;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.json.JSONObject;

public class ShowLikeFragment extends BaseFragment implements IsCanRefresh,
		PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {

	static final String TAG = "ShowOrderFragment";

	private View view;
	/**
	 * Goods-mode list type: 2 reads totalsAll and updates indicator title 0, while any other value
	 * reads totalsGoods and updates title 1.
	 */
	private int type;
	String gsId;

	PullToRefreshView refreshView;
	CustomClipLoading layoutLoading;
	private ListView mListView;
	ArrayList<DataShowOrderItem> mList = new ArrayList<DataShowOrderItem>();
	/**
	 * Server-side total from the last successful response, compared with mList.size() to decide
	 * whether a footer load may start.
	 */
	private int totalNum;
	/**
	 * Offset sent as the last query parameter. It is set to mList.size() after each successful
	 * parse and reset to 0 by a header refresh.
	 */
	int index;
	public OrderListAdapter mAdapter;
	/**
	 * True in user mode, where it selects the "totals" count, the user-list parser and the
	 * layout_no_good empty view.
	 */
	boolean isShowMe;
	/**
	 * Request path without host, always ending in "&index=" so the current offset can be appended
	 * directly.
	 */
	String url;
	String userId;
	DataGoods goodsData;
	String uuid;
	public boolean isRecyleBack;
	/**
	 * User-mode tab: 1 requests the user's own list and any other value the liked list. Any value
	 * above 0 also hides the position tags on rows.
	 */
	int tab;
	Activity mAc;

	/**
	 * Goods-mode constructor. The url embeds the goods id, the list type and the app's imsi value.
	 */
	public ShowLikeFragment(ShowOrderActivity ac, int type, String gsID) {
		mAc = ac;
		this.type = type;
		gsId = gsID;
		url = "m=bask_order&a=lists&goods_id=" + gsId + "&type=" + type
				+ "&uuid=" + MainApp.getAppInstance().imsi + "&index=";
	}

	/**
	 * User-mode constructor. The user id is read here and read again in onCreate.
	 */
	public ShowLikeFragment(Activity ac, int tab) {
		userId = MainApp.getAppInstance().getUser_id();
		this.tab = tab;
		if (this.tab == 1) {
			url = "m=bask_order&a=userList&user_id=" + userId + "&uuid="
					+ MainApp.getAppInstance().imsi + "&index=";
		} else {
			url = "m=bask_order&a=userLikeList&user_id=" + userId + "&uuid="
					+ MainApp.getAppInstance().imsi + "&index=";
		}
		isShowMe = true;
		mAc = ac;
	}

	/**
	 * Used when the fragment is re-created. onCreate then rebuilds the mode and url from the saved
	 * bundle, so savedInstanceState must be non-null on that path.
	 */
	public ShowLikeFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		uuid = MainApp.getAppInstance().imsi;
		userId = MainApp.getAppInstance().getUser_id();
		// A user-mode fragment saves a null goods id, so after restore it passes this test but
		// leaves url empty, and the branch below restores it as user mode.
		if (!isShowMe && null == gsId) {
			gsId = savedInstanceState.getString("show_id");
			type = savedInstanceState.getInt("show_type");
			mAc = getActivity();
			if (null != gsId) {
				url = "m=bask_order&a=lists&goods_id=" + gsId + "&type=" + type
						+ "&uuid=" + MainApp.getAppInstance().imsi + "&index=";
			}
		}
		// Still no url means a re-created user-mode fragment. Goods mode rebuilds its url above
		// from the saved goods id and type.
		if (TextUtils.isEmpty(url)) {
			tab = savedInstanceState.getInt("tab");
			if (tab == 1) {
				url = "m=bask_order&a=userList&user_id=" + userId + "&uuid="
						+ MainApp.getAppInstance().imsi + "&index=";
			} else {
				url = "m=bask_order&a=userLikeList&user_id=" + userId + "&uuid="
						+ MainApp.getAppInstance().imsi + "&index=";
			}
			isShowMe = true;
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// All three keys are written in either mode. In user mode show_id is null and show_type
		// keeps its default 0.
		outState.putInt("show_type", type);
		outState.putInt("tab", tab);
		outState.putString("show_id", gsId);
	}

	/**
	 * A null pull view marks the first load from onCreateView and gets ShowLikeRefreshHandler.
	 * Header and footer pulls pass their view and get ShowLikeLoadHandler. isShow is true only for
	 * a header pull.
	 */
	void loadList(PullToRefreshView view, boolean isShow) {
		if (null == view) {
			JsonRequest.get(mAc, JsonRequest.HOST + url + index,
					new ShowLikeRefreshHandler(this, view, isShow));
		} else {
			JsonRequest.get(mAc, JsonRequest.HOST + url + index,
					new ShowLikeLoadHandler(this, view, isShow));
		}
	}

	/**
	 * Results other than 1 are ignored. Those loads only end the pull view's refreshing state.
	 */
	void parseJson(PullToRefreshView view, JSONObject json, boolean isShow)
			throws Exception {
		// With a null response nothing changes, and a pull view is left in its refreshing state.
		if (null == json)
			return;
		int result = json.getInt("result");
		if (result == 1) {
			JSONObject data = json.getJSONObject("data");
			if (isShowMe) {
				totalNum = data.getInt("totals");
			} else {
				totalNum = data
						.getInt(type == 2 ? "totalsAll" : "totalsGoods");
			}
			// Only a header pull replaces the list. The first load (null view) and footer pulls
			// append to it.
			if (null != view && isShow) {
				mList.clear();
			}
			if (isShowMe) {
				ParseJsonData.parseDataShowMyOrderItem(mList, data);
			} else {
				ParseJsonData.parseDataShowOrderItem(mList, data, type);
			}
			// The next request starts after the items held. For example, a first page of 10 items
			// makes the next footer url end in "&index=10".
			index = mList.size();
			if (null != view) {
				if (isShow) {
					view.onHeaderRefreshComplete();
					view.setDefOnFoot();
				} else {
					view.onFooterRefreshComplete();
				}
			}
			updateView();

		} else if (null != view) {
			if (isShow) {
				view.onHeaderRefreshComplete();
			} else {
				view.onFooterRefreshComplete();
			}
		}
	}

	/**
	 * Needs onCreateView to have run first, since it uses view and mListView.
	 */
	void updateView() {
		// mAc is cast to ShowOrderActivity, so goods mode must be hosted by that activity.
		if (!isShowMe) {
			((ShowOrderActivity) mAc).setIndicatorNum(type, totalNum);
		}
		if (isShowMe) {
			// In user mode a non-empty list leaves both empty-state layouts as they were, because
			// they are only switched when the list is empty.
			if (mList.size() == 0) {
				view.findViewById(R.id.layout_no_good).setVisibility(
						View.VISIBLE);
				view.findViewById(R.id.layout_no).setVisibility(View.GONE);
			}
		} else {
			view.findViewById(R.id.textView1).setVisibility(
					mList.size() == 0 ? View.VISIBLE : View.GONE);
		}

		// The first successful load creates and attaches the adapter. Later loads only notify it,
		// because it reads mList directly.
		if (null == mAdapter) {
			mAdapter = new OrderListAdapter();
			mListView.setAdapter(mAdapter);
		} else {
			mAdapter.notifyDataSetChanged();
		}
		// The listener is attached again after every successful load.
		view.findViewById(R.id.btn_no).setOnClickListener(
				new GoHomeClickListener2(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A cached view is detached by clearing all children of its old parent. It is returned
		// without a new load, so the list and adapter are kept.
		if (null != this.view) {
			((ViewGroup) view.getParent()).removeAllViews();
			return view;
		}
		this.view = inflater.inflate(R.layout.show_order_list, container, false);

		layoutLoading = (CustomClipLoading) view.findViewById(R.id.loading);
		refreshView = (PullToRefreshView) view.findViewById(R.id.scrollView1);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		refreshView.setDefOnFoot();
		refreshView.setIsCanRefresh(this);
		refreshView.setBottomText(getString(R.string.go_last));
		mListView = (ListView) view.findViewById(R.id.listView1);
		loadList(null, false);
		return view;
	}

	@Override
	public boolean isCanRefresh() {
		// Footer loading is allowed while the server total exceeds the items held. For example,
		// totals 25 with 20 loaded returns true, and 20 of 20 returns false.
		if (totalNum > mList.size()) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		try {
			// Clears the support Fragment's private mChildFragmentManager field by reflection. If
			// that field is absent in the support library in use, detaching throws a
			// RuntimeException.
			Field childFragmentManager = Fragment.class
					.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);

		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		loadList(view, false);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Restarting at offset 0 lets parseJson's clear-then-parse replace the list with the first
		// page.
		index = 0;
		loadList(view, true);
	}

	/**
	 * Shows a confirm dialog for one entry. The sure and cancel listeners both receive the dialog
	 * instance.
	 */
	void showDelDialog(final DataShowOrderItem item) {
		final Dialog dialog = new CustomDialog(mAc, R.style.dialog);
		dialog.setContentView(R.layout.custom_dialog);
		((TextView) dialog.findViewById(R.id.txt_content))
				.setText(getString(R.string.confir_delete_bask_order));
		dialog.show();
		dialog.findViewById(R.id.btn_sure).setOnClickListener(
				new DeleteOrderClickListener(this, item, dialog));
		dialog.findViewById(R.id.btn_cancel).setOnClickListener(
				new DismissDialogClickListener(this, dialog));
	}

	class OrderListAdapter extends BaseAdapter {
		final ShowLikeFragment fragment = ShowLikeFragment.this;
		Boolean showDelete = false;

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			// Always null, so entries must be taken from mList by position.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row is reused only when its tag equals this entry's shId. Any other row
			// is rebuilt, since createItemView binds all fields and listeners in one pass.
			final DataShowOrderItem item = mList.get(position);
			if (null == convertView) {
				convertView = createItemView(item, position);
			} else {
				String str = (String) convertView.getTag();
				if (!str.equals(item.shId)) {
					convertView = createItemView(item, position);
				}
			}
			// Runs on reused rows too, so a change to showDelete shows on the next getView.
			updateDeleteButton(convertView);
			return convertView;
		}

		public Boolean getShowDelete() {
			return showDelete;
		}

		public void setShowDelete(Boolean showDelete) {
			this.showDelete = showDelete;
		}

		void updateDeleteButton(View convertView) {
			convertView.findViewById(R.id.btn_del).setVisibility(
					showDelete ? View.VISIBLE : View.GONE);
		}

		@SuppressWarnings("unused")
		int getItemState(String shId) {
			// The key is "state" plus the entry id, for example "state42" for shId 42, with 0 when
			// unset.
			return MainApp.mShard.getInt("state" + shId, 0);
		}

		@SuppressWarnings("unused")
		void saveItemState(String shId, int state) {
			MainApp.mShard.edit().putInt("state" + shId, state).commit();
		}

		View createItemView(final DataShowOrderItem item, int position) {
			View view = View.inflate(mAc, R.layout.show_order_item, null);
			// getView compares this tag to decide whether a recycled row can be reused.
			view.setTag(item.shId);

			TextView tv_user = (TextView) view.findViewById(R.id.tv_user);
			TextView text_tag = (TextView) view.findViewById(R.id.text_tag);
			tv_user.setVisibility(View.GONE);
			// Tags follow list position, not entry data: position 0 gets the hot label, position 3
			// the newest label, and other positions get none.
			if (position == 0) {
				text_tag.setVisibility(View.VISIBLE);
				text_tag.setText(getString(R.string.hot));
			} else if (position == 3) {
				text_tag.setVisibility(View.VISIBLE);
				text_tag.setText(getString(R.string.best_new));
			} else {
				text_tag.setVisibility(View.GONE);
			}
			if (tab > 0) {
				text_tag.setVisibility(View.GONE);
			}
			TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
			// status_text is compared with three string resources. Each match puts a small
			// coloured status label after the goods name, and any other status leaves the name
			// empty.
			if (getString(R.string.hot_sale).equals(item.status_text)) {
				tv_name.setText(Html
						.fromHtml("<font color=#000000>"
								+ item.goodsName
								+ "</font><font color=#fe5d2d><small>[热销中]</small></font>"));
			} else {
				if (getString(R.string.alr_undercarriage).equals(
						item.status_text)) {
					tv_name.setText(Html
							.fromHtml("<font color=#000000>"
									+ item.goodsName
									+ "</font><font color=#aaaaaa><small>[已下架]</small></font>"));
				} else if (getString(R.string.sale_finish).equals(
						item.status_text)) {
					tv_name.setText(Html
							.fromHtml("<font color=#000000>"
									+ item.goodsName
									+ "</font><font color=#aaaaaa><small>[卖光了]</small></font>"));
				} else {
					tv_name.setText(null);
				}
			}
			((TextView) view.findViewById(R.id.tv_Attr)).setText(item.skusize
					+ "  " + item.color);
			((TextView) view.findViewById(R.id.tv_time)).setText(item.time);
			TextView tvcontent = ((TextView) view.findViewById(R.id.tv_content));

			if (TextUtils.isEmpty(item.comment)) {
				tvcontent.setVisibility(View.GONE);
			} else {
				tvcontent.setText(item.comment);
			}
			view.findViewById(R.id.layout_main).setOnClickListener(
					new LikeItemOpenListener(this, item));
			view.findViewById(R.id.btn_del).setOnClickListener(
					new LikeItemDeleteListener(this, item));

			TextView tv_like_num = ((TextView) view
					.findViewById(R.id.tv_like_num));
			tv_like_num.setText(String.valueOf(item.favNum));

			ImageView iv_like = (ImageView) view.findViewById(R.id.iv_like);

			View layout_like = view.findViewById(R.id.layout_like);
			// Every row starts with the liked icon. UnlikeClickListener receives the icon, the
			// entry and the count view.
			iv_like.setImageResource(R.drawable.photograph_liked);
			layout_like.setOnClickListener(new UnlikeClickListener(this, iv_like, item,
					tv_like_num));
			// Entries without thumbnails keep the grid's layout defaults.
			if (item.thumbs != null && item.thumbs.length > 0) {
				final GridView gridView = (GridView) view
						.findViewById(R.id.gridView1);
				ShImgAdapter adapter = new ShImgAdapter(item.thumbs,
						mAc);
				gridView.setAdapter(adapter);
				// Rows hold three images, so lineNum is thumbs/3 rounded up. For example, 4 thumbs
				// give (4-1)/3+1 = 2, so the grid gets twice the 102 height with a 310 width.
				int lineNum = (item.thumbs.length - 1) / 3 + 1;
				LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
						Util.dip2px(null, 310.0F),
						lineNum * Util.dip2px(null, 102.0F));

				gridView.setLayoutParams(llp);
				gridView.setOnItemClickListener(new ImageItemClickListener(this, item));
			}
			return view;
		}

	}

	/**
	 * Only rows currently attached to the ListView change. Rows made later take delete visibility
	 * from the adapter's showDelete, not from isRecyleBack.
	 */
	void setRecyleView() {
		for (int i = 0; i < mListView.getChildCount(); i++) {
			mListView.getChildAt(i).findViewById(R.id.btn_del)
					.setVisibility(isRecyleBack ? View.VISIBLE : View.GONE);
		}
	}
}
