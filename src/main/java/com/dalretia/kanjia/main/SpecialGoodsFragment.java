package com.dalretia.kanjia.main;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalretia.kanjia.R;
import com.dalretia.kanjia.adapter.SpecialGoodAdapter;
import com.dalretia.kanjia.bean.BaseBean;
import com.dalretia.kanjia.bean.SpecialGoodsResponce;
import com.dalretia.kanjia.bean.TypeSelectionResponce;
import com.dalretia.kanjia.data.DataClassify;
import com.dalretia.kanjia.data.DataFilter;
import com.dalretia.kanjia.data.DataGoods;
import com.dalretia.kanjia.data.DataShare;
import com.dalretia.kanjia.data.ParseJsonData;
import com.dalretia.kanjia.main.frame.ImageLoaderFragment2;
import com.dalretia.kanjia.net.JsonRequest;
import com.dalretia.kanjia.tool.Util;
import com.dalretia.kanjia.ui.CustomClipLoading;
import com.dalretia.kanjia.ui.CustomFilterDialog;
import com.dalretia.kanjia.ui.SearchTextView;
import com.dalretia.kanjia.util.SharedSetting;
import com.dalretia.kanjia.view.expandtab.CommonViewRight;
import com.dalretia.kanjia.view.expandtab.ExpandTabView;
import com.dalretia.kanjia.view.expandtab.ViewMiddle;
import com.manuelpeinado.quickreturnheader.QuickReturnHeaderHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 专场商品: the paged goods grid of a special, a brand, a category, a search word or the
 * attention list. Its head holds the special's top image, the sale time and the filter/sort bar;
 * when the head scrolls away, a second bar pinned above the grid takes its place.
 */
public class SpecialGoodsFragment extends ImageLoaderFragment2 implements SearchTextView.ClearCallBack {

	/**
	 * Lets the host page show the list's title once it is known.
	 */
	public interface UpdateParentTitle {
		void setParentTitleImg(String title);
	}

	/** Request of the list without its parameters, e.g. HOST + "m=Goods&a=goodsList". */
	private String url;
	String topImgUrl;
	/** Special id, or brand id when isBrand. */
	private String gsId;
	private boolean isBrand;
	boolean isAttention;
	/** Search word sent to the server, and the word marked in the goods names. */
	private String keyword;
	private String word;
	/** Chosen category; in attention mode the chosen filter value. */
	String mCatId = "";
	UpdateParentTitle updateTitleImpl;
	private SpecialGoodsActivity.ShareDataCall shareDataCall;

	Context context;
	SpecialGoodsResponce spGoodsResponce;
	long currentTime;
	Bitmap topBmp;
	private List<DataGoods> goods = new ArrayList<DataGoods>();
	private boolean isInit;
	private View layoutNo;

	// 头部
	private View headView;
	private ImageView topImg;
	TextView tvSaleRemind;
	/** 1 when a tap sets the sale reminder, 0 when it cancels it. */
	int enabl = 1;
	private QuickReturnHeaderHelper headHelper;

	// 筛选和排序
	ExpandTabView headExpandTabView;
	ExpandTabView mainExpandTabView;
	ViewMiddle viewLeft;
	ViewMiddle viewMiddle;
	private CommonViewRight viewRight;
	boolean hasCatView;
	DataClassify[] classifys;
	private DataClassify[] shownClassifys;
	HashMap<String, DataFilter[]> catFilterMap = new HashMap<String, DataFilter[]>();
	DataFilter[] attentionDf;
	CustomFilterDialog customFilterDialog;
	boolean isChangeRightPosArr;
	boolean showStock;
	String fliterUrl = "";
	String[] sortTitles;
	private int sortType;
	private boolean tabsReady;

	// 回到顶部
	Handler delayHandler = new SpecialGoodsMessageHandler(this);
	boolean isScrollStop = true;

	public SpecialGoodsFragment() {
	}

	/**
	 * Goods of one category.
	 */
	public SpecialGoodsFragment(String url, boolean hasShow, String catId, UpdateParentTitle updateTitleImpl) {
		this.url = url;
		this.hasShow = hasShow;
		this.mCatId = catId == null ? "" : catId;
		this.updateTitleImpl = updateTitleImpl;
		hasCatView = true;
	}

	/**
	 * Goods found by a search word; word is marked in the goods names.
	 */
	public SpecialGoodsFragment(String keyword, String word, UpdateParentTitle updateTitleImpl) {
		this.url = JsonRequest.HOST + "m=Goods&a=goodsList";
		this.keyword = keyword;
		this.word = word;
		this.updateTitleImpl = updateTitleImpl;
		hasCatView = true;
	}

	/**
	 * Goods of a special (gsId is its id), of a brand (isBrand, gsId is the brand id) or of the
	 * attention list (isAttention).
	 */
	public SpecialGoodsFragment(String url, String topImgUrl, String gsId, boolean isBrand, boolean isAttention,
			UpdateParentTitle updateTitleImpl) {
		this.url = url;
		this.topImgUrl = topImgUrl;
		this.gsId = gsId;
		this.isBrand = isBrand;
		this.isAttention = isAttention;
		this.updateTitleImpl = updateTitleImpl;
		hasCatView = isBrand;
	}

	public void setShareDataCall(SpecialGoodsActivity.ShareDataCall shareDataCall) {
		this.shareDataCall = shareDataCall;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is kept across onCreateView calls. A view can have only one parent, so it is
		// taken off the old one before it is returned again.
		if (view != null) {
			ViewGroup parent = (ViewGroup) view.getParent();
			if (parent != null) {
				parent.removeView(view);
			}
			return view;
		}
		context = getActivity();
		view = inflater.inflate(R.layout.gs_special_goods, container, false);
		layoutLoading = view.findViewById(R.id.loading);
		layoutNo = view.findViewById(R.id.layout_no);
		mainExpandTabView = (ExpandTabView) view.findViewById(R.id.expandtab_view);
		sortTitles = getResources().getStringArray(R.array.sort_titles);
		// The adapter holds this goods list, so the list is changed in place and never replaced.
		imagerLoaderAdapter = new SpecialGoodAdapter(context, goods, false);
		initGoodsData();
		return view;
	}

	/** Search scope of the list: its special, brand or search word. */
	private String scopeParams() {
		StringBuilder sb = new StringBuilder();
		if (!Util.isEmpty(gsId)) {
			// Only one scope is sent: brand_id when isBrand, otherwise special_id.
			sb.append(isBrand ? "&brand_id=" : "&special_id=").append(gsId);
		}
		if (keyword != null) {
			// The keyword is encoded so that spaces and non-ASCII characters survive the query
			// string.
			sb.append("&word=").append(Uri.encode(keyword));
		}
		return sb.toString();
	}

	private String listParams() {
		// cat_id is sent only when a category is chosen. An empty mCatId means all categories.
		return Util.isEmpty(mCatId) ? scopeParams() : scopeParams() + "&cat_id=" + mCatId;
	}

	private String goodsUrl() {
		// Example: url +
		// "&special_id=12&cat_id=5&attr_type=2&attr_type_id=3|7&sort_type=1&stock=0&nowpage=1".
		// The filter, sort, stock and page state are read at call time.
		return new StringBuilder(url).append(listParams()).append(fliterUrl).append("&sort_type=").append(sortType)
				.append("&stock=").append(showStock ? 1 : 0).append("&nowpage=").append(nowpage).toString();
	}

	/**
	 * First page with the list's title, top image and sale times; the grid is built once the top
	 * image has loaded.
	 */
	final void initGoodsData() {
		// The first load always asks for page 1.
		nowpage = 1;
		JsonRequest.get(mActivity, goodsUrl(),
				new GoodsResponseHandler(this, mActivity, SpecialGoodsResponce.class, layoutLoading));
	}

	/**
	 * Page 1 again, after a change of filter, sort, stock or category. A refresh shows no loading
	 * page.
	 */
	public void loadBigPage(boolean refresh) {
		// lastnowpage keeps the page to fall back to if the new load brings nothing.
		lastnowpage = nowpage;
		nowpage = 1;
		JsonRequest.get(mActivity, goodsUrl(), new SpecialGoodsFirstPageHandler(this, mActivity,
				SpecialGoodsResponce.class, refresh ? null : layoutLoading, refresh));
	}

	@Override
	public void loadBigPage() {
		loadBigPage(false);
	}

	@Override
	public void loadMorePage() {
		// The current nowpage is sent; it is not advanced here.
		JsonRequest.get(mActivity, goodsUrl(), new SpecialGoodsNextPageHandler(this, mActivity, SpecialGoodsResponce.class));
	}

	/**
	 * The server sends its times in seconds.
	 */
	final void phpFormatJavaDate(SpecialGoodsResponce responce) {
		// This must run once per response: 90 s becomes 90000 ms, and a second run would multiply
		// by 1000 again.
		responce.setCurrentTime(responce.getCurrentTime() * 1000);
		responce.setOpenTime(responce.getOpenTime() * 1000);
		responce.setCloseTime(responce.getCloseTime() * 1000);
	}

	final void loadTopImg(String imgUrl) {
		ImageLoader.getInstance().loadImage(imgUrl, new SpecialGoodsImageLoadingListener(this));
	}

	/**
	 * Builds the grid the first time; every time, shows the top image and the sale times.
	 */
	@Override
	public void init() {
		// The grid, its header and the index button are built only once; later calls only refresh
		// the header data.
		if (!isInit) {
			isInit = true;
			super.init();
			initGvIndex();
			gvIndexTop.setOnClickListener(new GridIndexClickListener(this, view));
		}
		showHeadData();
	}

	@Override
	public void addHeadView() {
		headView = View.inflate(mActivity, R.layout.gs_special_pullview_head, null);
		topImg = (ImageView) headView.findViewById(R.id.topImg);
		tvSaleRemind = (TextView) headView.findViewById(R.id.tv_sale_remind);
		tvSaleRemind.setOnClickListener(new SaleRemindClickListener(this));
		headExpandTabView = (ExpandTabView) headView.findViewById(R.id.expandtab_view);
		gridView.addHeaderView(headView);
		headHelper = new QuickReturnHeaderHelper(gridView, headExpandTabView);
		headHelper.setGridViewHeadViewChangeObserver(new SpecialGoodsHeadHideObserver(this));
	}

	private void showHeadData() {
		// The image shows only when a bitmap has loaded and the server did not send topimg_show
		// "0". A width above 0 also keeps the division below from dividing by zero.
		boolean showImg = topBmp != null && topBmp.getWidth() > 0
				&& (spGoodsResponce == null || !"0".equals(spGoodsResponce.getTopimgShow()));
		if (showImg) {
			int width = MainApp.getAppInstance().getScreenWidth();
			// The image keeps its aspect ratio at screen width. Example: a 750x300 bitmap on a
			// 1080 px screen gives 1080*300/750 = 432 px of height.
			topImg.setLayoutParams(new LinearLayout.LayoutParams(width, width * topBmp.getHeight() / topBmp.getWidth()));
			topImg.setImageBitmap(topBmp);
			topImg.setVisibility(View.VISIBLE);
		} else {
			topImg.setVisibility(View.GONE);
		}
		TextView flashLabel = (TextView) headView.findViewById(R.id.flash_label_tv);
		TextView flashTime = (TextView) headView.findViewById(R.id.flash_time_tv);
		String label = spGoodsResponce == null ? null : spGoodsResponce.getFlashLabel();
		String time = saleTimeText();
		flashLabel.setText(label);
		flashTime.setText(time);
		// The time row is hidden only when both the label and the time are empty.
		headView.findViewById(R.id.flash_time_layout).setVisibility(
				Util.isEmpty(label) && Util.isEmpty(time) ? View.GONE : View.VISIBLE);
	}

	/**
	 * Time to the start of the sale, or to its end, as the server counts it (currentTime).
	 */
	private String saleTimeText() {
		if (spGoodsResponce == null) {
			return null;
		}
		// Sale type 0 means the sale has not started, 1 means it is running, and any other value
		// means it has ended. currentTime is the server's clock, not the device's.
		switch (spGoodsResponce.getSaletype()) {
		case 0:
			// Once the open time has passed, no text is shown until a new response arrives.
			return spGoodsResponce.getOpenTime() > currentTime ? "距开售" + spanText(spGoodsResponce.getOpenTime() - currentTime) : null;
		case 1:
			return spGoodsResponce.getCloseTime() > currentTime ? "剩" + spanText(spGoodsResponce.getCloseTime() - currentTime) : null;
		default:
			return "已结束";
		}
	}

	private static String spanText(long millis) {
		// Seconds are dropped. Example: 90061000 ms is 1501 min, giving "1天1小时"; 3660000 ms is 61
		// min, giving "0小时… no, "1小时1分".
		long minutes = millis / 60000;
		long days = minutes / (24 * 60);
		long hours = minutes / 60 % 24;
		if (days > 0) {
			return days + "天" + hours + "小时";
		}
		return hours + "小时" + minutes % 60 + "分";
	}

	/**
	 * Runs once the grid is built: shows the first page, then loads the category and filter
	 * choices of the list.
	 */
	final void initListData() {
		// Without a first response, only the category and filter choices load.
		if (spGoodsResponce != null) {
			handlerLoader(spGoodsResponce);
			setSaleRemind();
			if (shareDataCall != null) {
				DataShare share = new DataShare();
				share.shId = spGoodsResponce.getSpecialId();
				share.shImgUrl = spGoodsResponce.getImgUrl();
				share.share_title = spGoodsResponce.getShareTitle();
				share.share_content = spGoodsResponce.getShareContent();
				shareDataCall.shareCallBack(share);
			}
		}
		// Lists with a category tab load categories first; the others ask for their filters at
		// once.
		if (hasCatView) {
			loadClassify();
		} else {
			getTypeSeleType(false);
		}
	}

	/**
	 * Shows a page of goods: page 1 replaces the grid, later pages are added to it.
	 */
	final void handlerLoader(SpecialGoodsResponce responce) {
		// headOrFoot 1 ends a pull-to-refresh, 2 ends a load-more, and the value is then cleared
		// to 0.
		if (headOrFoot == 1) {
			mPullToRefreshView.onHeaderRefreshComplete();
		} else if (headOrFoot == 2) {
			scrollEndLoad();
		}
		headOrFoot = 0;
		DataGoods[] array = ParseJsonData.parseSpecialDataGoods(responce);
		totalNum = responce.getTotals();
		if (nowpage == 1) {
			goods.clear();
		}
		if (array != null) {
			for (DataGoods data : array) {
				if (data != null) {
					// key carries the search word used to mark matches in the goods names.
					data.key = word;
					goods.add(data);
				}
			}
		}
		// An empty later page puts nowpage back to the page last shown.
		if ((array == null || array.length == 0) && nowpage > 1) {
			nowpage = lastnowpage;
		}
		imagerLoaderAdapter.notifyDataSetChanged();
		gvtotalTv.setText(String.valueOf(totalNum));
		layoutNo.setVisibility(goods.isEmpty() ? View.VISIBLE : View.GONE);
	}

	final void setSaleRemind() {
		// The reminder button shows only before the sale starts, and only for a special with an
		// id.
		if (spGoodsResponce != null && spGoodsResponce.getSaletype() == 0
				&& !Util.isEmpty(spGoodsResponce.getSpecialId())) {
			tvSaleRemind.setVisibility(View.VISIBLE);
			if (spGoodsResponce.getRemind() == 1) {
				tvSaleRemind.setBackgroundResource(R.drawable.sale_reminded_selector);
				tvSaleRemind.setText("已设提醒");
				// enabl follows the server state: with a reminder already set, the next tap
				// cancels it.
				enabl = 0;
			} else {
				tvSaleRemind.setBackgroundResource(R.drawable.sale_remind_selector);
				tvSaleRemind.setText("开售提醒");
				enabl = 1;
			}
		} else {
			tvSaleRemind.setVisibility(View.GONE);
		}
	}

	/**
	 * Sets (enabl 1) or cancels (enabl 0) the reminder for the start of the sale.
	 */
	final void sendToRemind() {
		// spGoodsResponce must not be null here; the button is shown only when it is set.
		String remindUrl = JsonRequest.HOST + "m=Goods&a=saleRemind&special_id=" + spGoodsResponce.getSpecialId()
				+ "&type=" + enabl;
		JsonRequest.get(mActivity, remindUrl, new SaleRemindResponseHandler(this, mActivity, BaseBean.class, enabl));
	}

	/**
	 * Explains the reminder the first time it is used, then sends it.
	 */
	final void showDialog() {
		new AlertDialog.Builder(mActivity).setTitle("开售提醒").setMessage("专场开售前我们会通知您，请保持推送开启")
				.setPositiveButton("知道了", new RemindNoticeListener()).show();
	}

	private class RemindNoticeListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// The explanation is recorded as seen before the request is sent.
			SharedSetting.setNoticeShow(mActivity, true);
			sendToRemind();
		}
	}

	/** Categories for the category tab. */
	private void loadClassify() {
		JsonRequest.get(mActivity, JsonRequest.HOST + "m=Goods&a=classifyType" + scopeParams(),
				new ClassifyResponseHandler(this));
	}

	/** Filter groups of the list in its current category. */
	final void getTypeSeleType(boolean refresh) {
		// favour=1 limits the filters to the attention list.
		String filterUrl = JsonRequest.HOST + "m=Goods&a=typeSelection" + listParams() + (isAttention ? "&favour=1" : "");
		JsonRequest.get(mActivity, filterUrl, new FilterResponseHandler(this, mActivity, TypeSelectionResponce.class, refresh));
	}

	/**
	 * Builds the two tab bars on the first call. On a refresh, puts the filters of the current
	 * category (and new categories) into them.
	 */
	final void showExpandTabView(boolean refresh) {
		// Filters are cached per category id, and "" stands for all categories.
		DataFilter[] filters = catFilterMap.get(mCatId);
		boolean hasFilter = filters != null && filters.length > 0;
		if (!tabsReady) {
			tabsReady = true;
			initExpandTabView(filters, hasFilter);
		} else if (refresh) {
			updateClassifyTab();
			if (hasFilter) {
				viewMiddle.initGroupChildren(filters, true, headExpandTabView);
				mainExpandTabView.setCanClick(1);
				mainExpandTabView.setTopTitle(1, "筛选");
			} else {
				// Tab index 1 is the filter tab; without filters it is switched off in both bars.
				headExpandTabView.setNoClick(1);
				mainExpandTabView.setNoClick(1);
			}
		}
	}

	private void initExpandTabView(DataFilter[] filters, boolean hasFilter) {
		viewMiddle = new ViewMiddle(context, 1);
		viewMiddle.setOnSelectListener(new SpecialGoodsFilterSelectListener(this));
		if (hasFilter) {
			viewMiddle.initGroupChildren(filters, false, null);
		}
		ArrayList<String> sortItems = new ArrayList<String>();
		for (String item : getResources().getStringArray(R.array.sort_items)) {
			sortItems.add(item);
		}
		viewRight = new CommonViewRight(context, sortItems);
		viewRight.setOnSelectListener(new SpecialGoodsSortSelectListener(this));

		ArrayList<View> views = new ArrayList<View>();
		String[] items;
		if (hasCatView) {
			viewLeft = new ViewMiddle(context, 1);
			viewLeft.setOnSelectListener(new SpecialGoodsMiddleSelectListener(this));
			viewLeft.setOnLeftSelectListener(new SpecialGoodsLeftSelectListener(this));
			views.add(viewLeft);
			// The tab order is fixed: 0 is category or stock, 1 is filter, 2 is sort. The
			// setNoClick and setCanClick indexes rely on it.
			items = new String[] { "分类", "筛选", sortTitles[sortType] };
		} else {
			// The goods list of one special or of the attention list filters in the filter dialog.
			if (hasFilter) {
				customFilterDialog = new CustomFilterDialog(context, R.style.Dialog_Fliter, filters, isAttention);
				customFilterDialog.setonFinishClickListener(new SpecialGoodsFilterFinishListener(this, filters));
				if (isAttention) {
					attentionDf = filters;
				}
			}
			// The null entry keeps views aligned with items, so the filter and sort views stay at
			// index 1 and 2.
			views.add(null);
			items = new String[] { "有货", "筛选", sortTitles[sortType] };
		}
		views.add(viewMiddle);
		views.add(viewRight);

		// Both bars get the same views, so a choice made in either shows in both.
		ExpandTabView[] tabViews = { headExpandTabView, mainExpandTabView };
		for (ExpandTabView tabView : tabViews) {
			tabView.setIsAttention(isAttention);
			tabView.setValue(views, items, hasCatView, customFilterDialog, !hasCatView);
			if (!hasFilter) {
				tabView.setNoClick(1);
			}
		}
		headExpandTabView.setOnTopClickListener(new TopTabClickListener(this));
		mainExpandTabView.setOnTopClickListener(new SpecialGoodsTopClickListener(this));
		headExpandTabView.setOnCloseClickListener(new HeadFilterCloseListener(this));
		mainExpandTabView.setOnCloseClickListener(new CustomFilterCloseListener(this));
		updateClassifyTab();
	}

	/**
	 * Puts newly loaded categories into the category tab; without categories the tab is off.
	 */
	private void updateClassifyTab() {
		// This is an identity check: the same array is never put into the tab twice.
		if (!hasCatView || classifys == shownClassifys) {
			return;
		}
		if (classifys == null || classifys.length == 0) {
			headExpandTabView.setNoClick(0);
			mainExpandTabView.setNoClick(0);
			return;
		}
		// The second argument is true when earlier categories are being replaced.
		viewLeft.initGroupChildren(classifys, shownClassifys != null);
		shownClassifys = classifys;
		headExpandTabView.setCanClick(0);
		mainExpandTabView.setCanClick(0);
	}

	/**
	 * A filter choice: key holds the chosen option ids, joined by "|".
	 */
	final void updateUrl(int type, String typeId, String key) {
		// Example: type 2 with key "3|7" gives "&attr_type=2&attr_type_id=3|7". An empty key
		// clears the filter.
		fliterUrl = Util.isEmpty(key) ? "" : "&attr_type=" + type + "&attr_type_id=" + key;
	}

	/**
	 * A category choice: rightIndex -1 takes the whole group. The filters of the new category
	 * replace the old ones.
	 */
	final void updateCatUrl(int leftIndex, int rightIndex) {
		DataClassify group = classifys[leftIndex];
		// A group without children, or a rightIndex of -1, selects the group itself.
		DataClassify cat = rightIndex < 0 || group.childs == null ? group : group.childs[rightIndex];
		mCatId = cat.catId == null ? "" : cat.catId;
		// Filters belong to one category, so the old filter choice is dropped.
		fliterUrl = "";
		headExpandTabView.setTopTitle(0, cat.catName);
		mainExpandTabView.setTopTitle(0, cat.catName);
		// Cached filters are shown without a new request.
		if (catFilterMap.containsKey(mCatId)) {
			showExpandTabView(true);
		} else {
			getTypeSeleType(true);
		}
	}

	/**
	 * The sort rows of R.array.sort_items; the row index is the sort type sent.
	 */
	final void updateSortUrl(int sortVP) {
		sortType = sortVP;
	}

	/**
	 * A new search word: the list starts again from its first page, in all categories.
	 */
	public void updateKey(String keyword, String word) {
		this.keyword = keyword;
		this.word = word;
		// A new word clears the category and filter, because both belonged to the old results.
		mCatId = "";
		fliterUrl = "";
		loadBigPage(false);
		// Before the tabs exist, there are no tab titles or categories to reset.
		if (tabsReady) {
			headExpandTabView.setTopTitle(0, "分类");
			mainExpandTabView.setTopTitle(0, "分类");
			loadClassify();
		}
	}

	/**
	 * Closes an open drop-down of either tab bar; true when one was open.
	 */
	public boolean delExpandTabView() {
		boolean closed = false;
		// Both bars are checked, so both drop-downs close if both are open.
		if (headExpandTabView != null && headExpandTabView.popupWindowIsShow()) {
			headExpandTabView.onPressBack(false);
			closed = true;
		}
		if (mainExpandTabView != null && mainExpandTabView.popupWindowIsShow()) {
			mainExpandTabView.onPressBack(false);
			closed = true;
		}
		return closed;
	}

	/**
	 * False while the filter dialog is open.
	 */
	public boolean isCanBack() {
		return customFilterDialog == null || !customFilterDialog.isShowing();
	}

	@Override
	public void clearAllUi() {
		delExpandTabView();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (headHelper != null) {
			headHelper.onScroll();
		}
		if (gvIndexTv != null) {
			// The header takes a full row of the grid. Example: last visible position 25, one
			// header, 2 columns gives 25 - 2 + 1 = 24. The result is kept between 0 and the number
			// of goods.
			int shown = gridView.getLastVisiblePosition() - gridView.getHeaderViewCount() * gridView.getNumColumns() + 1;
			gvIndexTv.setText(String.valueOf(Math.max(0, Math.min(shown, goods.size()))));
		}
		super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}

	/**
	 * While the grid moves the position count shows; once it rests, the back-to-top button may
	 * take its place.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (gvIndexRelay != null) {
			if (scrollState == SCROLL_STATE_IDLE) {
				isScrollStop = true;
				// Another thread sends the delayed message, so the back-to-top button does not
				// appear at once.
				new DelayedMessageThread(this).start();
			} else {
				isScrollStop = false;
				gvIndexTop.setVisibility(View.GONE);
				gvIndexRelay.setVisibility(View.VISIBLE);
			}
		}
		super.onScrollStateChanged(view, scrollState);
	}

	@Override
	public void onDestroy() {
		// The loading animation is stopped along with the fragment.
		if (layoutLoading != null) {
			((CustomClipLoading) layoutLoading).stop();
		}
		super.onDestroy();
	}
}
