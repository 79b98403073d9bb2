package com.dalretia.kanjia.main;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.adapter.BargainAdapter;
import com.dalretia.kanjia.adapter.ImageLoaderAdapter;
import com.dalretia.kanjia.bean.BargainBean;
import com.dalretia.kanjia.bean.BargainListBean;
import com.dalretia.kanjia.bean.Wealth;
import com.dalretia.kanjia.data.DataSpeciallist;
import com.dalretia.kanjia.data.JumpPageData;
import com.dalretia.kanjia.data.ParseJsonData;
import com.dalretia.kanjia.main.frame.ImageLoaderFragment2;
import com.dalretia.kanjia.net.APIManager;
import com.dalretia.kanjia.net.JsonRequest;
import com.dalretia.kanjia.tool.CommJumpPage;
import com.dalretia.kanjia.tool.Util;
import com.dalretia.kanjia.view.ListViewForScrollView;

import java.util.List;
import java.util.Timer;

import org.json.JSONObject;

/**
 * A grid of specials from the server's JSON (its "data" array), with a header part for the
 * user's running bargains: the list of them, refreshed while the screen shows, or a hint with a
 * login button for a user who is not logged in.
 */
public class SpecialListFragment extends ImageLoaderFragment2 {
	/** Period of the bargain list refresh (ms). */
	private static final long BARGAIN_REFRESH = 60 * 1000;

	protected int layoutId;
	/** The list's request, after JsonRequest.HOST. */
	protected String url;
	/** The list adapter kept for the next view of this fragment; null starts a new one. */
	ImageLoaderAdapter mAdapter;

	List<BargainBean> bargainList;
	BargainAdapter mBargainAdapter;
	protected ListViewForScrollView bargainListView;
	Handler dataHandler = new Handler();
	private Timer bargainTimer;

	private Wealth wealth;
	private View wealthLayout;
	private TextView wealthHint;
	private TextView wealthButton;
	private View bargainLabel;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(layoutId, container, false);
		return view;
	}

	@Override
	public void init() {
		// The kept adapter is handed back before super.init, so the list shown before survives a
		// new view.
		if (mAdapter != null) {
			imagerLoaderAdapter = mAdapter;
		}
		super.init();
		mAdapter = imagerLoaderAdapter;
	}

	/**
	 * Puts the bargain part into the list header, above its bar_layout.
	 */
	protected void initHeadView(View header) {
		View head = View.inflate(mActivity, R.layout.home_bargain_head, null);
		wealthLayout = head.findViewById(R.id.wealth_layout);
		wealthHint = (TextView) head.findViewById(R.id.wealth_hint_tv);
		wealthButton = (TextView) head.findViewById(R.id.wealth_btn);
		bargainLabel = head.findViewById(R.id.bargain_label_tv);
		wealthButton.setOnClickListener(new LoginClickListener(this));
		View bars = header.findViewById(R.id.bar_layout);
		ViewGroup parent = (ViewGroup) bars.getParent();
		// The bargain part goes in just before bar_layout, inside the same parent.
		parent.addView(head, parent.indexOfChild(bars));
		setMyWealthLayout(Util.getLoginStatus(mActivity));
	}

	/**
	 * Shows the login hint to a user who is not logged in, and the bargain label over a bargain
	 * list.
	 */
	public void setMyWealthLayout(boolean islogin) {
		if (wealthLayout == null) {
			return;
		}
		// The label shows only when a bargain list with an adapter exists and is not empty,
		// whether or not the user is logged in.
		boolean hasBargain = mBargainAdapter != null && bargainList != null && !bargainList.isEmpty();
		bargainLabel.setVisibility(hasBargain ? View.VISIBLE : View.GONE);
		if (islogin) {
			wealthLayout.setVisibility(View.GONE);
			return;
		}
		wealthLayout.setVisibility(View.VISIBLE);
		if (wealth != null && !Util.isEmpty(wealth.getBargainHint())) {
			wealthHint.setText(wealth.getBargainHint());
		} else {
			wealthHint.setText(R.string.bargain_hint);
		}
		if (wealth != null && !Util.isEmpty(wealth.getBargainBtnName())) {
			wealthButton.setText(wealth.getBargainBtnName());
		} else {
			wealthButton.setText(R.string.bargain_login);
		}
	}

	/**
	 * Asks for the user's running bargains; a user who is not logged in has none.
	 */
	void loadBargainListData() {
		// mActivity is null when the fragment is detached, and then no request is made.
		if (mActivity == null) {
			return;
		}
		if (Util.getLoginStatus(mActivity)) {
			StringBuilder sb = new StringBuilder();
			sb.append(APIManager.HTTPS).append("m=Safe&a=bargainList");
			JsonRequest.get(mActivity, sb.toString(),
					new BargainListResponseHandler(this, mActivity, BargainListBean.class));
		} else {
			// Bargains from an earlier login are dropped, and the login hint is shown.
			bargainList = null;
			setMyWealthLayout(false);
		}
	}

	/**
	 * Shows bargainList: in the list built by updateBargainView, or in the list already shown.
	 */
	void initBarginView() {
		if (mBargainAdapter != null) {
			mBargainAdapter.setListData(bargainList);
			mBargainAdapter.notifyDataSetChanged();
		} else if (updateBargainView()) {
			mBargainAdapter = new BargainAdapter(mActivity, bargainList);
			mBargainAdapter.setOnBargainEmptyListener(new BargainEmptyCallback(this));
			bargainListView.setAdapter(mBargainAdapter);
		}
		setMyWealthLayout(Util.getLoginStatus(mActivity));
	}

	/**
	 * Builds bargainListView into the header; false when there is no place for it yet.
	 */
	public boolean updateBargainView() {
		// Here there is never a place for the list, so no bargain adapter is made.
		return false;
	}

	/** Refreshes the bargain list now and then every period, while the screen shows. */
	void startTimer() {
		// Only one timer runs at a time; a second start does nothing.
		if (bargainTimer == null) {
			bargainTimer = new Timer();
			// The first run has no delay. The task runs on the Timer's own thread, not the main
			// thread.
			bargainTimer.schedule(new BargainRefreshTask(this), 0, BARGAIN_REFRESH);
		}
	}

	void stopTimer() {
		if (bargainTimer != null) {
			bargainTimer.cancel();
			// A cancelled Timer cannot take new tasks, so the field is cleared and startTimer
			// makes a new one.
			bargainTimer = null;
		}
	}

	/**
	 * Shows the list JSON: its specials replace those shown (the list is one page). A null JSON,
	 * a failed request, keeps what is shown.
	 */
	public void handlerLoader(JSONObject json, ImageLoaderFragment2.CallBackExternal callBackExternal) {
		if (callBackExternal == null) {
			if (headOrFoot == 1) {
				mPullToRefreshView.onHeaderRefreshComplete();
			} else if (headOrFoot == 2) {
				scrollEndLoad();
			}
			headOrFoot = 0;
		} else {
			callBackExternal.callBack(ImageLoaderFragment2.CallBackExternal.NET_OK);
		}
		if (json == null) {
			// A failed request puts nowpage back to lastnowpage.
			nowpage = lastnowpage;
			return;
		}
		wealth = ParseJsonData.parseDataWealth(json);
		DataSpeciallist[] array = ParseJsonData.parseDataSpeciallist(json);
		if (array != null) {
			@SuppressWarnings("unchecked")
			List<DataSpeciallist> specials = imagerLoaderAdapter.dataProvider();
			specials.clear();
			for (DataSpeciallist data : array) {
				if (data != null) {
					addSpecial(specials, data);
				}
			}
			// totalNum also counts the hidden copies.
			totalNum = specials.size();
			// An empty nextPage means there are no further pages.
			nextPage = "";
			imagerLoaderAdapter.notifyDataSetChanged();
		}
		setMyWealthLayout(Util.getLoginStatus(mActivity));
	}

	/**
	 * A special of view type other than "0" is as wide as the grid: it starts a row, and a hidden
	 * copy takes the second cell of its row.
	 */
	private void addSpecial(List<DataSpeciallist> specials, DataSpeciallist data) {
		if (data.viewType == null || data.viewType.equals("0")) {
			specials.add(data);
			return;
		}
		// Example: after a, b and c the list has 3 entries, so a copy fills c's row. Wide d then
		// takes index 4 and its copy index 5.
		if (specials.size() % 2 == 1) {
			specials.add(hiddenCopy(data));
		}
		specials.add(data);
		specials.add(hiddenCopy(data));
	}

	private DataSpeciallist hiddenCopy(DataSpeciallist data) {
		DataSpeciallist add = new DataSpeciallist();
		add.viewType = "3";
		add.hideView = true;
		add.type = data.type;
		add.activeUrl = data.activeUrl;
		add.imgUrl = data.imgUrl;
		add.linkId = data.linkId;
		return add;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
		Object tag = itemView.getTag();
		// Hidden copies ignore taps.
		if (tag instanceof DataSpeciallist && !((DataSpeciallist) tag).hideView) {
			DataSpeciallist data = (DataSpeciallist) tag;
			JumpPageData jumpdata = new JumpPageData();
			jumpdata.setImgUrl(data.topImg);
			jumpdata.setLinkId(data.linkId);
			jumpdata.setType(data.type);
			jumpdata.setName(data.title);
			CommJumpPage.JumpTo(mActivity, jumpdata, data);
		}
	}

	@Override
	public void onDestroy() {
		stopTimer();
		super.onDestroy();
	}
}
