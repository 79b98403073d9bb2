/*
 * Shows one goods category as a list whose normal items take half the screen width, topped by a
 * header holding a brand web page, a hot banner and a crazy-buy banner, with a footer row of
 * category tabs. loadBigPage and loadMorePage request url plus nowpage. Their response handlers
 * feed setAllData, which sizes the header sections and passes the list to handlerLoader to append
 * items to goods, the list the adapter reads. The brand page reports its own height through the
 * HTMLOUT bridge once it finishes loading. That pixel height is kept per category in an app-wide
 * list, so a later visit can size the web view before the page loads. Choosing a footer tab calls
 * getClassify, which resets paging, rebuilds the header and reloads.
 */
package com.dalretia.kanjia.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalretia.kanjia.R;
import com.dalretia.kanjia.adapter.ImageLoaderAdapter;
import com.dalretia.kanjia.bean.ClassifyByCateResponce;
import com.dalretia.kanjia.data.DataHomeType;
import com.dalretia.kanjia.data.DataSpeciallist;
import com.dalretia.kanjia.data.JumpPageData;
import com.dalretia.kanjia.data.ParseJsonData;
import com.dalretia.kanjia.main.frame.ImageLoaderFragment2;
import com.dalretia.kanjia.net.APIManager;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;
import com.dalretia.kanjia.net.JsonRequest;
import com.dalretia.kanjia.tool.CommJumpPage;
import com.dalretia.kanjia.tool.Util;
import com.dalretia.kanjia.ui.CustomClipLoading;
import com.dalretia.kanjia.ui.CustomWebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ClassifyFragment extends ImageLoaderFragment2 implements CustomWebView.PageFinishListener {

	private LinearLayout topBerserkLayout;
	private LinearLayout topHotLayout;
	private LinearLayout topImgLayout;
	/** 品牌馆 */
	CustomWebView topBrandWebView;
	/**
	 * Content height of the brand page as reported by the page's JavaScript; topSetHeight is this
	 * value times the display density.
	 */
	private int topWebviewHeight;
	float topSetHeight;
	private float scale;
	public static final int TOPIMG = 0;
	public static final int TOPHOT = 1;
	public static final int TOPCRAZYBUY = 2;

	private View layoutLoading;
	private int visibleItem;
	private View topBtn;

	private List<DataSpeciallist> goods = new ArrayList<DataSpeciallist>();

	/**
	 * Static, so shared by every instance of this fragment; handlerLoader sets it to 1 on each
	 * response, which makes updateView use a transparent background instead of the selector.
	 */
	static int hasStyle = 1;

	private View mHeader;

	boolean isload = true;

	private String url;

	String cartId;
	String fromType;

	/**
	 * Categories that become the footer tabs; read from the app instance at construction, and
	 * again in onCreateView when the no-argument constructor left it null.
	 */
	DataHomeType[] dataClassifys;
	boolean isStart = true;
	HorizontalScrollView scrollView1;
	LinearLayout bottomLayuout;
	/**
	 * Set by updateFootView: true when the highlighted tab's index is above 3, that is, past the
	 * fourth tab.
	 */
	boolean isScroll;


	/**
	 * URL last loaded into the brand web view; updateTopBrandData compares against it to skip
	 * reloading the same page.
	 */
	private String webview_url;
	Bitmap topBmp;
	ClassifyByCateResponce classByCateResponce;

	private Context context;

	public ClassifyFragment() {
	}

	/**
	 * url is a prefix that the load methods complete by appending nowpage; cartId selects the
	 * highlighted tab and keys the stored brand height.
	 */
	public ClassifyFragment(String url, boolean hasShow, String fromType, String cartId) {
		super();
		this.url = url;
		this.hasShow = hasShow;
		this.cartId = cartId;
		this.fromType = fromType;
		
		
		dataClassifys = MainApp.getAppInstance().getDataClassify();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is kept across onCreateView calls; detaching it from its old parent
		// lets it be returned again without inflating or reloading.
		if (view != null) {
			((ViewGroup) view.getParent()).removeAllViews();
		} else {

			if (dataClassifys == null) {
				dataClassifys = MainApp.getAppInstance().getDataClassify();
			}

			view = inflater.inflate(R.layout.hot_gs_list_view, container, false);

			topBtn = view.findViewById(R.id.iv_top);

			layoutLoading = view.findViewById(R.id.loading);

			// The adapter is created before init() and the first loadBigPage, so the first
			// response has an adapter to fill.
			imagerLoaderAdapter = new GoodsAdapter();
			context = getActivity();
			init();
			setListener();
			loadBigPage();
		}
		return view;
	}

	private void setListener() {

		topBtn.setOnClickListener(new ClassifyScrollTopClickListener(this));
	}

	@Override
	public void loadBigPage() {
		FastJsonHttpResponseHandler<ClassifyByCateResponce> handler = new ClassifyRefreshResponseHandler(this, getActivity(),
				ClassifyByCateResponce.class, layoutLoading);
		handler.setLoadingTime(100);
		// With no url (no-argument constructor) the prefix comes from the host activity, which
		// must then be a ClassifyActivity or the cast throws.
		String urls = url == null ? ((ClassifyActivity) getActivity()).url : url;
		JsonRequest.get(getActivity(), urls + nowpage, handler);
		hasShow = true;
	}

	@Override
	public void loadMorePage() {
		// Unlike loadBigPage, this uses url with no fallback to the activity's URL.
		JsonRequest.get(getActivity(), url + nowpage, new ClassifyLoadMoreResponseHandler(this, getActivity(), ClassifyByCateResponce.class));
	}

	/**
	 * Shows or hides each header section according to whether the response carries it, then hands
	 * the list data to handlerLoader. The banners first get an ImageView sized from the icon
	 * dimensions, which loadTopImg then fills.
	 */
	final void setAllData(ClassifyByCateResponce responce) {

		if (responce.getBrand() != null) {
			initTopBrandView();
			updateTopBrandData(responce.getBrand().brandUrl);
		} else {
			topBrandWebView.setVisibility(View.GONE);
		}
		ClassifyByCateResponce.HotData hot = responce.getHot();
		if (hot != null) {
			ImageView iv = initTopHotView(hot.iconW, hot.iconH);
			loadTopImg(iv, hot.imgUrl, TOPHOT);
		} else {
			topHotLayout.setVisibility(View.GONE);
		}
		ClassifyByCateResponce.CrazyBuyData crazyBuy = responce.getCrazyBuy();
		if (crazyBuy != null) {
			ImageView iv = initTopBerserkView(crazyBuy.iconW, crazyBuy.iconH);
			loadTopImg(iv, crazyBuy.imgUrl, TOPCRAZYBUY);
		} else {
			topBerserkLayout.setVisibility(View.GONE);
		}
		handlerLoader(responce, null);
	}

	/**
	 * Appends this category's brand height (topSetHeight truncated to int) under cartId to the
	 * app-wide list read by getHeightByCateId; each call appends, so repeated calls leave
	 * duplicate ids.
	 */
	final void addItem() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("id", cartId);
		map.put("height", (int) topSetHeight);
		MainApp.getAppInstance().getWebViewIdList().add(map);
	}

	/**
	 * Scans every entry, so with duplicate ids for one category the last match wins. Returns 0 if
	 * cartId is null.
	 */
	final int getHeightByCateId() {
		List<HashMap<String, Object>> list = MainApp.getAppInstance().getWebViewIdList();
		int height = 0;
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				if (cartId != null && cartId.equals(list.get(i).get("id"))) {
					height = Integer.valueOf(list.get(i).get("height").toString());
				}
			}
		}
		return height;
	}

	final void removeItemByCateId() {
		List<HashMap<String, Object>> list = MainApp.getAppInstance().getWebViewIdList();
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				if (cartId.equals(list.get(i).get("id"))) {
					list.remove(i);
				}
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		// visibleItem is the first visible position recorded by onScroll; the jump-to-top button
		// shows once that position is above 8.
		if (visibleItem > 8) {
			topBtn.setVisibility(View.VISIBLE);
		} else {
			topBtn.setVisibility(View.GONE);
		}
		super.onScrollStateChanged(view, scrollState);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// 第一个可见的孩子的位置
		visibleItem = firstVisibleItem;
		super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}

	/**
	 * HtmlHeightBridge sends message 0 here after computing topSetHeight, so the resulting layout
	 * work runs on this handler's thread instead of the JavaScript bridge thread.
	 */
	Handler handler = new ClassifyLayoutHandler(this);

	/**
	 * Unless an external callback is given, ends whichever refresh is pending (headOrFoot 1 for
	 * the header, 2 for the footer) and clears headOrFoot. A page with items returns early; a null
	 * response or an empty array falls through and restores nowpage to lastnowpage.
	 */
	private void handlerLoader(ClassifyByCateResponce responce, ImageLoaderFragment2.CallBackExternal callBackExternal) {
		if (callBackExternal == null) {
			// 上拉还是下拉
			if (headOrFoot == 1) {
				mPullToRefreshView.onHeaderRefreshComplete();
			} else if (headOrFoot == 2) {
				scrollEndLoad();
			}
			headOrFoot = 0;
		} else {
			callBackExternal.callBack(0);
		}
		// 显示的内容
		if (responce != null) {
			DataSpeciallist[] array = ParseJsonData.parseDataSpeciallist(responce.getData());
			totalNum = responce.getTotals();
			nextPage = responce.getNextPage();
			hasStyle = 1;

			if (array != null && array.length > 0) {
				// Page 1 clears the adapter first, so a refresh starts from an empty list.
				if (nowpage == 1) {
					imagerLoaderAdapter.clear();
				}
				for (DataSpeciallist data : array) {

					if (data.viewType == null || data.viewType.equals("0")) {
						goods.add(data);

					} else {
						// 大图后面追加一个隐藏的占位项
						goods.add(data);
						// Each item with a non-zero viewType is followed by a copy with viewType 3
						// and hideView set, which the adapter renders full width but GONE. The
						// pair uses two positions, keeping the even/odd margins of later items in
						// step; e.g. viewTypes [0, 1, 0] become positions 0, 1, 2 (hidden), 3.
						DataSpeciallist add = new DataSpeciallist();
						add.viewType = "3";
						add.hideView = true;
						add.type = data.type;
						add.activeUrl = data.activeUrl;
						add.imgUrl = data.imgUrl;
						add.linkId = data.linkId;
						goods.add(add);
					}
				}
				imagerLoaderAdapter.notifyDataSetChanged();
				scrollView1.setVisibility(View.VISIBLE);
				// The footer becomes visible only once a page with items has arrived.
				scrollView1.getViewTreeObserver().addOnGlobalLayoutListener(new ClassifyScrollLayoutListener(this));
				return;
			}
		}
		nowpage = lastnowpage;
	}

	/**
	 * Adapter over goods with four view types: 0 for half-width items, 1 for full-width items, and
	 * 3 for the hidden placeholders.
	 */
	class GoodsAdapter extends ImageLoaderAdapter {

		final int columnCount = 4;
		/**
		 * Gap between the two half-width columns in pixels; odd positions take half of it as their
		 * left margin.
		 */
		int horizontalGap = Util.dip2px(null, 6);

		@Override
		public View initView(int position, View convertView, ViewGroup parent) {
			// Inflates a fresh view on every call; rebuildView reaches it when a recycled view
			// carries no DataSpeciallist tag.
			DataSpeciallist data = goods.get(position);

			convertView = View.inflate(getActivity(), R.layout.gs_item_img, null);
			convertView.setPadding(0, Util.dip2px(getActivity(), 5), 0, 0);

			// Positions pair into rows of two. With 5 items, position 4 gives 4/2 = 2 and (5-1)/2
			// = 2, so it is last and gets 12dp extra height instead of 6dp; position 3 gives 1, so
			// it is not last.
			boolean last = (position / 2) == (goods.size() - 1) / 2;

			int width;
			int height;
			// For type 0 the image is half the screen minus the gap, while the cell is exactly
			// half; e.g. a 1080 px screen with an 18 px gap gives a 531 px image in a 540 px cell.
			if (getItemViewType(position) == 0) {
				convertView.setVisibility(View.VISIBLE);
				width = (MainApp.getAppInstance().getScreenWidth() - horizontalGap) / 2;
				height = MainApp.getAppInstance().getGoodsHeight(width);
				convertView.setLayoutParams(new AbsListView.LayoutParams(MainApp.getAppInstance().getScreenWidth() / 2,
						height + Util.dip2px(null, last ? 12 : 6)));
			} else if (getItemViewType(position) == 3) {
				// Sized like type 1 but set GONE, so the placeholder shows nothing.
				width = MainApp.getAppInstance().getScreenWidth();
				height = MainApp.getAppInstance().getSpecialHeight(width);
				convertView.setLayoutParams(new AbsListView.LayoutParams(MainApp.getAppInstance().getScreenWidth(),
						height + Util.dip2px(null, last ? 12 : 6)));
				convertView.setVisibility(View.GONE);

			} else if (getItemViewType(position) == 1) {
				convertView.setVisibility(View.VISIBLE);
				width = MainApp.getAppInstance().getScreenWidth();
				height = MainApp.getAppInstance().getSpecialHeight(width);
				convertView.setLayoutParams(new AbsListView.LayoutParams(MainApp.getAppInstance().getScreenWidth(),
						height + Util.dip2px(null, last ? 12 : 6)));
			} else {
				// Any other viewType gets a zero-sized image.
				width = 0;
				height = 0;
			}

			// 设置组件的宽高和margin
			ImageView iv = (ImageView) convertView.findViewById(R.id.imageView1);
			RelativeLayout.LayoutParams sL = (RelativeLayout.LayoutParams) iv.getLayoutParams();
			sL.width = width;
			sL.height = height;

			// Even positions sit flush left; odd positions are indented by half the gap.
			if (position % 2 == 0) {
				sL.leftMargin = 0;
			} else {
				sL.leftMargin = horizontalGap / 2;
			}

			bindItemData(data, convertView);
			return convertView;
		}

		@Override
		public Object getItem(int position) {
			return goods.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getCount() {
			return goods.size();
		}

		@Override
		public int getViewTypeCount() {
			return 4;
		}
		
		@Override
		public int getItemViewType(int position) {
			// A null or "0" viewType maps to 0; any other value is parsed as a number, so it must
			// be numeric and below getViewTypeCount (4), as adapters require.
			String curType = goods.get(position).viewType;
			if (curType != null && !curType.equals("0")) {
				return Integer.parseInt(curType);
			}
			return 0;
		}

		/**
		 * For a recycled view, the same item object (identity check) keeps its binding, a
		 * different item is rebound in place, and an untagged view is rebuilt through initView.
		 */
		@Override
		public View rebuildView(int position, View convertView, ViewGroup parent) {
			DataSpeciallist data = goods.get(position);
			Object tag = convertView.getTag();

			if (tag instanceof DataSpeciallist) {
				if (data == (DataSpeciallist) tag) {
					convertView.setTag(data);
				} else {
					bindItemData(data, convertView);
				}
			} else {
				convertView = initView(position, convertView, parent);
			}

			return convertView;
		}

		/**
		 * The tag set here is what rebuildView compares and what onItemClick reads.
		 */
		void bindItemData(DataSpeciallist data, View convertView) {
			convertView.setTag(data);
			ImageView iv = (ImageView) convertView.findViewById(R.id.imageView1);
			// 加载图片（必须）
			APIManager.loadUrlImage(data.imgUrl, iv, true);

			View specailLayout = convertView.findViewById(R.id.special_bar_layout);
			TextView downTv = (TextView) convertView.findViewById(R.id.flash_down_tv);
			TextView titleTv = (TextView) convertView.findViewById(R.id.special_name_tv);
			TextView saleTimeTv = (TextView) convertView.findViewById(R.id.sale_time_tv);

			//底部显示
			if (data.type == 6 || Util.isEmpty(data.flashDown)) {
				// The bottom bar is hidden for type 6 or an empty flashDown; otherwise it shows
				// flashDown, title and saleTime.
				specailLayout.setVisibility(View.GONE);
			} else {
				specailLayout.setVisibility(View.VISIBLE);
				downTv.setText(data.flashDown);
				titleTv.setText(data.title);
				saleTimeTv.setText(data.saleTime);
			}

		}

		@Override
		public List<DataSpeciallist> dataProvider() {
			return goods;
		}

		/**
		 * Reapplies the background chosen by hasStyle and the parity-based left margin to a view
		 * being reused.
		 */
		@Override
		public void updateView(int position, View convertView) {
			if (hasStyle == 0) {
				convertView.setBackgroundResource(R.drawable.gv_list_selector);
			} else {
				convertView.setBackgroundColor(Color.parseColor("#00000000"));
			}
			ImageView iv = (ImageView) convertView.findViewById(R.id.imageView1);
			RelativeLayout.LayoutParams sL = (RelativeLayout.LayoutParams) iv.getLayoutParams();
			if (position % 2 == 0) {
				sL.leftMargin = 0;
			} else {
				sL.leftMargin = horizontalGap / 2;
			}

		}

	}

	/**
	 * Called from the brand page's JavaScript under the name HTMLOUT (see setPageFinish) with
	 * document.body.scrollHeight as a string. E.g. 300 at density 3 gives 900 px; on a Samsung
	 * device below API 19 that becomes 900 * 1.325 = 1192.5. A non-numeric value throws
	 * NumberFormatException.
	 */
	class HtmlHeightBridge {
		public void getContentWidthTop(String value) {
			if (value != null) {
				scale = getResources().getDisplayMetrics().density;
				topWebviewHeight = Integer.parseInt(value);
				topSetHeight = topWebviewHeight * scale;
				if ("samsung".equalsIgnoreCase(android.os.Build.BRAND)) {
					if (android.os.Build.VERSION.SDK_INT < 19) {
						topSetHeight = topSetHeight * 1.325F;
					}
				}
				handler.sendEmptyMessage(0);
			}
		}
	}

	/**
	 * Inflates a new header and adds it to the grid; getClassify calls this again after removing
	 * the old header, so the fields point at the current header's views. All three sections share
	 * topOnClickListner.
	 */
	@Override
	public void addHeadView() {
		if (mActivity == null) {
			mActivity = getActivity();
		}
		mHeader =  View.inflate(mActivity, R.layout.top_classify, null);

		topImgLayout = (LinearLayout) mHeader.findViewById(R.id.top_img);
		topBrandWebView = (CustomWebView) mHeader.findViewById(R.id.wv_top_brand);
		topHotLayout = (LinearLayout) mHeader.findViewById(R.id.top_hot);
		topBerserkLayout = (LinearLayout) mHeader.findViewById(R.id.top_berserk);
		gridView.addHeaderView(mHeader);
		topHotLayout.setOnClickListener(topOnClickListner);
		topBrandWebView.setOnClickListener(topOnClickListner);
		topBerserkLayout.setOnClickListener(topOnClickListner);
	}

	private ImageView initTopImgView(int width, int height) {
		ImageView iv = new ImageView(mActivity);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.width = MainApp.getAppInstance().getScreenWidth();
		lp.height = (int) (MainApp.getAppInstance().getScreenWidth() * ((float) height / width));
		iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
		iv.setLayoutParams(lp);
		if (width != 0 || height != 0) {
			topImgLayout.addView(iv);
		}
		return iv;
	}

	/**
	 * Clears any previous banner and sizes a new ImageView to screen width at the icon's aspect
	 * ratio; e.g. an icon of 750x300 on a 1080 px screen gives a height of 432. When width and
	 * height are both 0, the view is returned without being added to the layout.
	 */
	private ImageView initTopHotView(int width, int height) {
		topHotLayout.removeAllViews();
		ImageView iv = new ImageView(mActivity);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.width = MainApp.getAppInstance().getScreenWidth();
		lp.height = (int) (MainApp.getAppInstance().getScreenWidth() * ((float) height / width));

		iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
		iv.setLayoutParams(lp);

		if (width != 0 || height != 0) {
			topHotLayout.addView(iv);
		}
		return iv;
	}

	/**
	 * Applies the height stored for this category before the page loads; when no entry is stored
	 * (height 0), the current layout params stay.
	 */
	private void initTopBrandView() {
		int height = getHeightByCateId();
		if (height != 0) {
			LinearLayout.LayoutParams scale = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			scale.height = height;
			topBrandWebView.setLayoutParams(scale);
		}
	}

	/**
	 * Resizes to screen width keeping the bitmap's aspect ratio; a null bitmap leaves the view
	 * unchanged.
	 */
	final void updateImageViewData(Bitmap bitmap, ImageView iv) {
		if (bitmap != null) {
			LinearLayout.LayoutParams scale = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			float ration = (float) bitmap.getHeight() / bitmap.getWidth();
			scale.width = MainApp.getAppInstance().getScreenWidth();
			scale.height = (int) (MainApp.getAppInstance().getScreenWidth() * ration);
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			iv.setLayoutParams(scale);
			iv.setImageBitmap(bitmap);
		}
	}

	private void updateTopBrandData(String brandUrl) {
		// The bridge (API 17 and above) is added and the URL loaded only when the brand URL changes, so repeated
		// responses for the same category do not reload the page. A null brandUrl throws here.
		if (!brandUrl.equals(webview_url)) {
			MainApp.getAppInstance().setWebViewSetting(topBrandWebView, false);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				topBrandWebView.addJavascriptInterface(new HtmlHeightBridge(), "HTMLOUT");
			}

			topBrandWebView.loadUrl(brandUrl);

			topBrandWebView.setPageFinish(this);
			webview_url = brandUrl;
		}
	}

	/**
	 * Same sizing and clearing as initTopHotView, for the crazy-buy section.
	 */
	private ImageView initTopBerserkView(int width, int height) {
		topBerserkLayout.removeAllViews();
		ImageView iv = new ImageView(mActivity);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.width = MainApp.getAppInstance().getScreenWidth();
		lp.height = (int) (MainApp.getAppInstance().getScreenWidth() * ((float) height / width));

		iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
		iv.setLayoutParams(lp);
		if (width != 0 || height != 0) {
			topBerserkLayout.addView(iv);
		}
		return iv;
	}

	public void loadTopImg(ImageView iv, String imgUrl, int tag) {

		// Loads asynchronously through Universal Image Loader; ClassifyImageLoadingListener
		// receives the result for iv.
		ImageLoader.getInstance().loadImage(imgUrl, new ClassifyImageLoadingListener(this, iv));
	}

	View.OnClickListener topOnClickListner = new ClassifyTopClickListener(this);

	/**
	 * The first call adds the footer hidden, because no data has loaded yet and handlerLoader
	 * shows it later; later calls rebuild the footer and show it at once.
	 */
	@Override
	public void addFootView() {

		if (isStart) {
			isStart = false;
			updateFootView();
			gridView.addFooterView(scrollView1);
			scrollView1.setVisibility(View.GONE);

		} else {
			updateFootView();
			gridView.addFooterView(scrollView1);
			scrollView1.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Builds one tab per category inside a newly inflated HorizontalScrollView, tagging each tab
	 * with its DataHomeType for footClik.
	 */
	void updateFootView() {
		scrollView1 = (HorizontalScrollView) View.inflate(mActivity, R.layout.foot_layout, null);

		if (bottomLayuout == null || bottomLayuout.getChildCount() == 0) {
			bottomLayuout = new LinearLayout(context);
		}
		bottomLayuout.setOrientation(LinearLayout.HORIZONTAL);

		if (dataClassifys != null) {
			int num = dataClassifys.length;

			LinearLayout.LayoutParams params = null;

			// With more than 4 categories the tabs are a fixed 80x45 dp and scroll; otherwise each
			// tab gets screenWidth/num with weight 1, e.g. 3 categories on a 1080 px screen give
			// 360 px each.
			if (num > 4) {
				params = new LinearLayout.LayoutParams(Util.dip2px(context, 80), Util.dip2px(context, 45));

			} else {
				params = new LinearLayout.LayoutParams(MainApp.getAppInstance().getScreenWidth() / num,
						Util.dip2px(context, 45), 1);

			}

			for (int i = 0; i < num; i++) {
				View view1 = View.inflate(mActivity, R.layout.classify_foot_item, null);
				bottomLayuout.addView(view1, params);
				TextView textName = (TextView) view1.findViewById(R.id.textName);
				DataHomeType dataClassify = dataClassifys[i];
				textName.setText(dataClassify.catName);
				View bottomLine = view1.findViewById(R.id.foot_bottom_Line);
				/**
				 * 根据类型来判断点亮的目录
				 */
				String carId = cartId != null ? cartId : ((ClassifyActivity) context).cartId;

				// Uses the host ClassifyActivity's cartId when the fragment has none; the matching
				// tab gets the highlight colour and a visible underline.
				if (carId.equals(dataClassifys[i].catId)) {
					DataHomeType home = dataClassify;
					if (home == null) {
						continue;
					}
					bottomLine.setVisibility(View.VISIBLE);

					bottomLine.setBackgroundColor(Color.parseColor("#3b0303"));
					textName.setTextColor(Color.parseColor("#3b0303"));

					if (i > 3) {
						isScroll = true;
					} else {
						isScroll = false;
					}
				} else {
					bottomLine.setVisibility(View.INVISIBLE);
					textName.setTextColor(Color.parseColor("#71653c"));
				}

				view1.setTag(dataClassify);
				view1.setOnClickListener(footClik);
			}
			scrollView1.addView(bottomLayuout);
		}
	}

	View.OnClickListener footClik = new ClassifyTabClickListener(this);

	/**
	 * Switches to another category: resets paging, builds the request prefix with the category id
	 * (loadBigPage appends the page number), updates the activity title, empties the list, removes
	 * the footer and re-creates the header before loading page 1.
	 */
	void getClassify(DataHomeType home) {
		nowpage = 1;
		nextPage = "";
		url = JsonRequest.HOST + "m=Goods&a=specialListByCate&cat_id=" + home.catId + "&nowpage=";
		TextView text = (TextView) getActivity().findViewById(R.id.btn_title);
		text.setText(home.catName);
		cartId = home.catId;
		isload = false;
		if (imagerLoaderAdapter != null) {
			imagerLoaderAdapter.clear();
			imagerLoaderAdapter.notifyDataSetChanged();
		}

		gridView.removeFooterView(scrollView1);

		if (!isload) {

			gridView.removeHeaderView(mHeader);

			addHeadView();
		}

		loadBigPage();
	}

	public static interface IUpdateSaleNum {
		void updateSaleNum(boolean insertCar, String goodId, String skuId, long saleNum);
	}

	/**
	 * Stops the loading animation before the base class tears down.
	 */
	@Override
	public void onDestroy() {
		((CustomClipLoading) layoutLoading).stop();
		super.onDestroy();
	}

	/**
	 * Called when the brand page finishes loading. Turns image loading on (API 19 and up) if it
	 * was off, posts a refresh, then asks the page for its scroll height, which returns through
	 * HtmlHeightBridge when the bridge was registered (API 17 and up).
	 */
	@Override
	public void setPageFinish(boolean finish) {
		if (finish) {

			if (!topBrandWebView.getSettings().getLoadsImagesAutomatically()) {
				if (android.os.Build.VERSION.SDK_INT >= 19) {
					topBrandWebView.getSettings().setLoadsImagesAutomatically(true);
				}
			}

			MainApp.getAppInstance().mHandler.post(new ClassifyRefreshRunnable(this));
			topBrandWebView.loadUrl("javascript:window.HTMLOUT.getContentWidthTop(window.document.body.scrollHeight);");
		}
	}

	/**
	 * The item comes from the view's tag set in bindItemData rather than from position, so header
	 * rows shifting positions do not matter; views without a tag are ignored.
	 */
	@Override
	public void onItemClick(AdapterView<?> gv, View view, int position, long id) {
		DataSpeciallist data = (DataSpeciallist) (view.getTag());
		if (data != null) {
			JumpPageData jumpdata = new JumpPageData();
			jumpdata.setImgUrl(data.topImg);
			jumpdata.setLinkId(data.linkId);
			jumpdata.setType(data.type);

			CommJumpPage.JumpTo(context,jumpdata,data);
		}
	}

}
