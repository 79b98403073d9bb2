/*
 * Shows one goods and lets the user act on it. onCreate takes the id from the intent or MainApp's
 * temp goods, shows that goods at once if present, then loadDetail fetches the detail; its answer
 * fills mDataGs and mDataGsDetail and, the first time, starts loadNorms, whose answer builds the
 * page's spec view around orderItem. showGoodDialog opens a second spec view on the same
 * orderItem, and its buttons lead to addToCart or buy, which add a cart line and mirror the whole
 * cart to the server. Each server answer reaches the UI through UiRequestListener.
 */
package com.dalretia.kanjia.main;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.tools.RequestListener;
import com.loopj.android.http.tools.RequestManager;
import com.dalretia.kanjia.R;
import com.dalretia.kanjia.adapter.GsDetailImgAdapter;
import com.dalretia.kanjia.adapter.MyViewPagerAdapter;
import com.dalretia.kanjia.bean.StartResponce;
import com.dalretia.kanjia.data.DataGoods;
import com.dalretia.kanjia.data.DataGoodsDetail;
import com.dalretia.kanjia.data.DataGoodsDetailAttr;
import com.dalretia.kanjia.data.DataGoodsNorms;
import com.dalretia.kanjia.data.OrderItem;
import com.dalretia.kanjia.data.ParseJsonData;
import com.dalretia.kanjia.data.ShareDialog;
import com.dalretia.kanjia.net.APIManager;
import com.dalretia.kanjia.net.JsonRequest;
import com.dalretia.kanjia.tool.Util;
import com.dalretia.kanjia.ui.FlowIndicator;
import com.dalretia.kanjia.ui.MyViewPager;
import com.dalretia.kanjia.util.UMLouDou;

import java.util.ArrayList;
import java.util.List;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.json.JSONObject;

/**
 * 商品详情: a goods with its pictures, prices, specs and introduction. From here the user
 * favourites and shares it, chooses a spec and amount to put it in the cart or buy it at once,
 * bargains on it, calls the shop and opens its show-orders.
 *
 * Opened with the extra GoodsDetailActivity_gsId (and GoodsDetailActivity_specialId), or without
 * an id for the goods that the caller left in MainApp's temp slot.
 */
public class GoodsDetailActivity extends SwipeBackActivity implements MainApp.OnOrderListSizeChangeListener {

	Context context;
	StartResponce startData;
	String gsId;
	String specialId;
	/**
	 * The goods summary: taken from MainApp's temp slot at start, replaced by the detail answer's
	 * data whenever that parses.
	 */
	DataGoods mDataGs;
	/**
	 * Null until the first successful detail answer; the favourite, bargain and show-order paths
	 * check it.
	 */
	DataGoodsDetail mDataGsDetail;
	/**
	 * The first spec set of the spec answer; null until it arrives or when the answer had none.
	 */
	DataGoodsNorms mDataNorms;

	/** The spec and amount chosen, shared by the page's and the dialog's spec views. */
	OrderItem orderItem;
	OrderItemView specView;

	ImageView btnCollect;
	View likeLayout;
	/**
	 * The favourite count shown, kept in step with mDataGsDetail by updateLikeNum.
	 */
	int favCount;
	ImageView img_cover;
	ImageView imgGif;
	/** The animated cover, once loaded. */
	Drawable gdrawable;

	/** The bargain button works once the goods has loaded. */
	boolean isCanClick;
	/** Set by the bargain button: the dialog then buys at the bargain price. */
	boolean bargain;
	/** While set, a guest's tap on the cart button goes to login first (once). */
	boolean isReturn = true;

	/**
	 * Receives the favourite results of LikeClickListener as message codes.
	 */
	Handler handler = new GoodsDetailHandler(this);

	private MyViewPager vPager;
	private FlowIndicator indicator;
	private TextView tvCartNum;
	/**
	 * The buy dialog last opened; only one shows at a time, and onDestroy dismisses it.
	 */
	private Dialog goodDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.gs_detail_new);
		context = this;
		startData = MainApp.getAppInstance().getStartData();

		Intent intent = getIntent();
		gsId = intent.getStringExtra("GoodsDetailActivity_gsId");
		specialId = intent.getStringExtra("GoodsDetailActivity_specialId");
		// Without an id in the extras, the goods left in MainApp's temp slot supplies it.
		if (Util.isEmpty(gsId)) {
			mDataGs = MainApp.getAppInstance().getTmpDataGoods();
			if (mDataGs != null) {
				gsId = mDataGs.gsId;
			}
		}
		if (Util.isEmpty(gsId)) {
			// With no id nothing can be asked for, so the screen closes before any view is set up.
			finish();
			return;
		}
		String fromType = intent.getStringExtra("fromType");
		// The statistics page source is fromType when given, else fromPage.
		UMLouDou.goodsPageShow(getApplicationContext(),
				Util.isEmpty(fromType) ? intent.getStringExtra("fromPage") : fromType);

		initView();
		// A goods handed over through the temp slot shows at once, before the detail answer.
		if (mDataGs != null) {
			showGoods();
		}
		loadDetail();
	}

	private void initView() {
		findViewById(R.id.btn_back).setOnClickListener(new GoodsDetailCloseClickListener(this));
		findViewById(R.id.home_btn).setOnClickListener(new GoodsDetailHomeClickListener(this));
		findViewById(R.id.tv_home).setOnClickListener(new GoHomeClickListener(this));
		findViewById(R.id.btn_share).setOnClickListener(new ShareClickListener());

		vPager = (MyViewPager) findViewById(R.id.vPager);
		vPager.setOnItemClickListener(new GoodsPagerItemClickListener(this));
		indicator = (FlowIndicator) findViewById(R.id.mIndicator);
		vPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				indicator.setSeletion(position);
			}
		});

		likeLayout = findViewById(R.id.layout_like);
		likeLayout.setOnClickListener(new LikeClickListener());
		btnCollect = (ImageView) findViewById(R.id.btn_collect);

		findViewById(R.id.btn_call).setOnClickListener(new CallPhoneClickListener(this));
		findViewById(R.id.tv_add_bag).setOnClickListener(new GoodsDetailReturnClickListener(this));
		findViewById(R.id.button_buy2).setOnClickListener(new GoodsDetailBargainClickListener(this));
		findViewById(R.id.txt_shaidan).setOnClickListener(new GoodsDetailShowListClickListener(this));

		findViewById(R.id.buybag).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The cart button does nothing while the order list is empty.
				if (!MainApp.getAppInstance().getOrderList().isEmpty()) {
					Intent intent = new Intent(context, OrderNewActivity.class);
					intent.putExtra("fromPage", "商品详情");
					startActivity(intent);
				}
			}
		});
		tvCartNum = (TextView) findViewById(R.id.tv_bg_num);
		// Registered for cart size changes so the badge follows the cart; onDestroy removes it
		// again.
		MainApp.getAppInstance().onChangeLis.add(this);
		updateCartNum();
	}

	@Override
	protected void onDestroy() {
		MainApp.getAppInstance().onChangeLis.remove(this);
		// A dialog still showing when its activity is destroyed would leak its window.
		if (goodDialog != null && goodDialog.isShowing()) {
			goodDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public void onOrderListSizeChange(int size) {
		updateCartNum();
	}

	private void updateCartNum() {
		int size = MainApp.getAppInstance().getOrderList().size();
		tvCartNum.setText(String.valueOf(size));
		// The badge hides at zero.
		tvCartNum.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
	}

	/**
	 * m=Goods&a=detail; the specs are asked for once the detail is there.
	 */
	void loadDetail() {
		StringBuilder url = new StringBuilder(JsonRequest.HOST);
		url.append("m=Goods&a=detail&goods_id=").append(gsId)
				.append("&user_id=").append(MainApp.getAppInstance().getUser_id());
		// special_id is sent only when the caller gave one.
		if (!Util.isEmpty(specialId)) {
			url.append("&special_id=").append(specialId);
		}
		findViewById(R.id.progressBar1).setVisibility(View.VISIBLE);
		RequestManager.getInstance(this).get(url.toString(), new UiRequestListener() {
			@Override
			void onResult(JSONObject response) {
				findViewById(R.id.progressBar1).setVisibility(View.GONE);
				// result is compared as a string, so a numeric 1 and "1" both count as success,
				// since optString turns numbers into text.
				if (response == null || !"1".equals(response.optString("result"))) {
					// showFail shows the fail layout only when no goods is on screen yet.
					showFail(response);
					return;
				}
				findViewById(R.id.layout_fail).setVisibility(View.GONE);
				mDataGsDetail = ParseJsonData.parseDataGoodsDetail(response);
				DataGoods dg = ParseJsonData.parseDataGoodsItem(response.optJSONObject("data"));
				// When the data object does not parse, the goods already held stays.
				if (dg != null) {
					mDataGs = dg;
				}
				if (mDataGs != null) {
					showGoods();
				}
				showDetail();
				// Specs are fetched only once; a later detail reload, as after login, keeps the
				// spec view and its choice.
				if (mDataNorms == null) {
					loadNorms();
				}
			}
		}, 0);
	}

	/**
	 * m=Goods&a=spec: the colours, sizes and specs shown on the page and in the buy dialog.
	 */
	void loadNorms() {
		String url = JsonRequest.HOST + "m=Goods&a=spec&goods_id=" + gsId;
		RequestManager.getInstance(this).get(url, new UiRequestListener() {
			@Override
			void onResult(JSONObject response) {
				if (response == null || !"1".equals(response.optString("result"))) {
					return;
				}
				DataGoodsNorms[] norms = ParseJsonData.parseDataGoodsNorms(response);
				// Only the first spec set is used; a missing or empty list leaves null, and
				// showNorms then just clears its layout.
				mDataNorms = (norms == null || norms.length == 0) ? null : norms[0];
				showNorms();
			}
		}, 0);
	}

	private void showFail(JSONObject response) {
		if (mDataGs == null) {
			findViewById(R.id.layout_fail).setVisibility(View.VISIBLE);
		}
		// A missing or empty message falls back to the gs_load_fail text.
		String message = response == null ? null : response.optString("message", null);
		Toast.makeText(this, Util.isEmpty(message) ? getString(R.string.gs_load_fail) : message,
				Toast.LENGTH_SHORT).show();
	}

	/**
	 * Name, prices and pictures.
	 */
	private void showGoods() {
		((TextView) findViewById(R.id.tv_name)).setText(mDataGs.gsName);
		setPrice((TextView) findViewById(R.id.crazy_price_tv), mDataGs.gsLowPrice);
		TextView oldPrice = (TextView) findViewById(R.id.goods_price_tv);
		// The struck-through price shows only above the low price: low 59 and high 99 show both,
		// equal prices show one.
		if (mDataGs.gsHighPrice > mDataGs.gsLowPrice) {
			oldPrice.setVisibility(View.VISIBLE);
			oldPrice.setText("￥" + Util.floatTrans(mDataGs.gsHighPrice));
			oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		} else {
			oldPrice.setVisibility(View.GONE);
		}
		TextView bargainPrice = (TextView) findViewById(R.id.bargain_price_tv);
		// The bargain price line shows only when the goods has one.
		if (!Util.isEmpty(mDataGs.bargainPrice)) {
			bargainPrice.setVisibility(View.VISIBLE);
			bargainPrice.setText(String.format(getString(R.string.gs_bargain_price), mDataGs.bargainPrice));
		} else {
			bargainPrice.setVisibility(View.GONE);
		}
		showPager();
	}

	private void setPrice(TextView tv, float price) {
		tv.setText("￥" + Util.floatTrans(price));
	}

	/**
	 * The top pictures; with an animated cover the first page is the cover, which a tap turns
	 * into the animation.
	 */
	private void showPager() {
		List<View> pages = new ArrayList<View>();
		// Reset so the cover views always belong to this build; a goods without a cover leaves
		// them null, and showGif then returns early.
		img_cover = null;
		imgGif = null;
		if (!Util.isEmpty(mDataGs.coverurl)) {
			FrameLayout coverPage = new FrameLayout(this);
			imgGif = new ImageView(this);
			imgGif.setScaleType(ImageView.ScaleType.FIT_XY);
			imgGif.setVisibility(View.GONE);
			coverPage.addView(imgGif, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			img_cover = new ImageView(this);
			img_cover.setScaleType(ImageView.ScaleType.FIT_XY);
			coverPage.addView(img_cover, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			APIManager.loadUrlImage(mDataGs.coverurl, img_cover);
			pages.add(coverPage);
			// An animation fetched before this rebuild goes on the new cover at once.
			if (gdrawable != null) {
				showGif();
			}
		}
		String[] urls = mDataGs.topImgUrl;
		// The single fallback picture is used only with no top pictures and no cover page;
		// gsImgUrl2 is preferred, else gsImgSmallUrl.
		if ((urls == null || urls.length == 0) && pages.isEmpty()) {
			urls = new String[] { Util.isEmpty(mDataGs.gsImgUrl2) ? mDataGs.gsImgSmallUrl : mDataGs.gsImgUrl2 };
		}
		if (urls != null) {
			for (String url : urls) {
				ImageView iv = new ImageView(this);
				iv.setScaleType(ImageView.ScaleType.FIT_XY);
				APIManager.loadUrlImage(url, iv);
				pages.add(iv);
			}
		}
		vPager.setAdapter(new MyViewPagerAdapter(pages));
		indicator.setCount(pages.size());
		indicator.setSeletion(0);
		// The dots show only for more than one page: a cover and three pictures make four pages.
		findViewById(R.id.layout_round).setVisibility(pages.size() > 1 ? View.VISIBLE : View.GONE);
	}

	/**
	 * The animated cover has been fetched (gdrawable stays null if it could not be read).
	 */
	void showGif() {
		findViewById(R.id.progressBar1).setVisibility(View.GONE);
		findViewById(R.id.layout_round).setVisibility(View.VISIBLE);
		// Without a cover page there is nothing to swap.
		if (img_cover == null) {
			return;
		}
		// A null gdrawable keeps the still cover visible.
		if (gdrawable != null) {
			imgGif.setImageDrawable(gdrawable);
			imgGif.setVisibility(View.VISIBLE);
			img_cover.setVisibility(View.GONE);
		} else {
			img_cover.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Favourites, introduction, detail pictures and text.
	 */
	private void showDetail() {
		DataGoodsDetail detail = mDataGsDetail;
		// From the first successful detail answer on, the bargain button works.
		isCanClick = true;
		btnCollect.setImageResource(detail.isfav == 1 ? R.drawable.det_like_press : R.drawable.det_like);
		favCount = detail.favCount;
		TextView likeNum = (TextView) findViewById(R.id.textViewLike);
		likeNum.setText(String.valueOf(favCount));
		// INVISIBLE rather than GONE keeps the label's space, so nothing moves when the count
		// passes zero.
		likeNum.setVisibility(favCount > 0 ? View.VISIBLE : View.INVISIBLE);

		TextView stock = (TextView) findViewById(R.id.tv_info);
		stock.setText(String.format(getString(R.string.gs_stock_num), detail.gsStockNum));

		LinearLayout attrLayout = (LinearLayout) findViewById(R.id.tv_Attr);
		// Cleared first because loadDetail runs again after login and would add the rows twice.
		attrLayout.removeAllViews();
		if (detail.dgdAtt != null) {
			for (DataGoodsDetailAttr attr : detail.dgdAtt) {
				// Null attribute entries are skipped.
				if (attr == null) {
					continue;
				}
				TextView row = new TextView(this);
				row.setTextSize(13);
				row.setPadding(0, Util.dip2px(this, 3), 0, Util.dip2px(this, 3));
				row.setText(attr.attributeName + "：" + attr.attributeValue);
				attrLayout.addView(row);
			}
		}

		LinearLayout imgLayout = (LinearLayout) findViewById(R.id.goods_detail_ll_bootom);
		imgLayout.removeAllViews();
		if (detail.imgUrl != null) {
			// The adapter only builds the views; every picture row is created at once and added
			// straight to the layout.
			GsDetailImgAdapter adapter = new GsDetailImgAdapter(detail.imgUrl, this);
			for (int i = 0; i < adapter.getCount(); i++) {
				imgLayout.addView(adapter.getView(i, null, imgLayout));
			}
		}

		WebView webView = (WebView) findViewById(R.id.gs_webview);
		if (!Util.isEmpty(detail.html)) {
			webView.setVisibility(View.VISIBLE);
			webView.loadDataWithBaseURL(null, detail.html, "text/html", "utf-8", null);
		} else {
			webView.setVisibility(View.GONE);
		}
	}

	/**
	 * The spec chooser on the page.
	 */
	private void showNorms() {
		ViewGroup layout = (ViewGroup) findViewById(R.id.attr_sizecolor);
		layout.removeAllViews();
		if (mDataNorms == null) {
			return;
		}
		// A fresh orderItem for each spec answer; the page's and the dialog's spec views both edit
		// this one.
		orderItem = new OrderItem();
		orderItem.gsId = gsId;
		specView = new OrderItemView(this, mDataNorms, orderItem, getSizeTableUrl());
		layout.addView(specView.view);
		layout.setVisibility(View.VISIBLE);
	}

	private String getSizeTableUrl() {
		return mDataGsDetail == null ? null : mDataGsDetail.sizeTableUrl;
	}

	/**
	 * Count after a favourite was added (add) or removed; the label hides at 0.
	 */
	void updateLikeNum(int count, boolean add) {
		// count is the value before the change: adding to 5 gives 6, removing at 0 stays 0.
		favCount = add ? count + 1 : Math.max(0, count - 1);
		if (mDataGsDetail != null) {
			mDataGsDetail.favCount = favCount;
		}
		TextView likeNum = (TextView) findViewById(R.id.textViewLike);
		likeNum.setText(String.valueOf(favCount));
		likeNum.setVisibility(favCount > 0 ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * A heart rises from the like button and fades.
	 */
	void setFavAnim(final ImageView img) {
		// The heart is added to the window's decor view so it can float over the page, placed at
		// the like button's window position with top-left gravity.
		final ViewGroup root = (ViewGroup) getWindow().getDecorView();
		int[] location = new int[2];
		btnCollect.getLocationInWindow(location);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				Math.max(btnCollect.getWidth(), 1), Math.max(btnCollect.getHeight(), 1));
		params.gravity = Gravity.TOP | Gravity.LEFT;
		params.leftMargin = location[0];
		params.topMargin = location[1];
		root.addView(img, params);
		AnimationSet set = new AnimationSet(true);
		// It rises 80dp while fading out over 800ms.
		set.addAnimation(new TranslateAnimation(0, 0, 0, -Util.dip2px(this, 80)));
		set.addAnimation(new AlphaAnimation(1f, 0f));
		set.setDuration(800);
		set.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Removal is posted to run after the animation callback, not inside it while the
				// parent is drawing.
				root.post(new Runnable() {
					@Override
					public void run() {
						root.removeView(img);
					}
				});
			}
		});
		img.startAnimation(set);
	}

	/**
	 * The buy dialog: type 0 buys at the bargain price, type 1 puts the goods in the cart or buys
	 * it at once.
	 */
	void showGoodDialog(int type) {
		// bargain is set before any early return, so buy and onActivityResult see the type last
		// asked for.
		bargain = type == 0;
		// Until the goods and specs are there the dialog cannot show; if the detail is there but
		// the specs are not, they are asked for again.
		if (mDataGs == null || mDataNorms == null || orderItem == null) {
			Toast.makeText(this, getString(R.string.gs_spec_loading), Toast.LENGTH_SHORT).show();
			if (mDataGsDetail != null && mDataNorms == null) {
				loadNorms();
			}
			return;
		}
		// An open dialog is closed so only one shows.
		if (goodDialog != null && goodDialog.isShowing()) {
			goodDialog.dismiss();
		}
		final Dialog dialog = new Dialog(this, R.style.dialog);
		goodDialog = dialog;
		View content = View.inflate(this, R.layout.good_det_dialog, null);
		APIManager.loadUrlImage(mDataGs.gsImgSmallUrl, (ImageView) content.findViewById(R.id.imageView1));
		((TextView) content.findViewById(R.id.tv_name)).setText(mDataGs.gsName);

		final OrderItemView dialogView = new OrderItemView(this, mDataNorms, orderItem, getSizeTableUrl());
		// Each spec view points to the other through otherView; both edit the same orderItem.
		dialogView.otherView = specView;
		specView.otherView = dialogView;
		((ViewGroup) content.findViewById(R.id.layout_spec)).addView(dialogView.view);

		content.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		TextView addCart = (TextView) content.findViewById(R.id.btn_add_cart);
		TextView buyNow = (TextView) content.findViewById(R.id.btn_buy_now);
		if (type == 0) {
			addCart.setVisibility(View.GONE);
			buyNow.setText(R.string.gs_bargain_now);
		} else {
			addCart.setVisibility(View.VISIBLE);
			buyNow.setText(R.string.gs_buy_now);
			addCart.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					addToCart();
				}
			});
		}
		buyNow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				buy();
			}
		});
		dialog.setOnDismissListener(new android.content.DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(android.content.DialogInterface d) {
				// Unlinked only while the link still points to this dialog's view, since a later
				// dialog may already have taken it and that link must stay.
				if (specView.otherView == dialogView) {
					specView.otherView = null;
				}
			}
		});
		dialog.setContentView(content);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.anim_pop_bottombar);
		// The dialog spans the full width at the bottom of the screen.
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		window.setAttributes(params);
		dialog.show();
	}

	/**
	 * The chosen item as a new cart line; null (after a hint) while no spec is chosen.
	 */
	private OrderItem takeChosenItem() {
		// specId -1 means no spec is chosen yet, so the user gets a hint and nothing is added.
		if (orderItem.specId == -1) {
			Toast.makeText(this, getString(R.string.gs_spec_choose), Toast.LENGTH_SHORT).show();
			return null;
		}
		OrderItem item = orderItem.clone();
		item.gsDesc = mDataGs.gsName;
		item.gsImgSmallUrl = mDataGs.gsImgSmallUrl;
		item.isSele = true;
		return item;
	}

	void addToCart() {
		OrderItem item = takeChosenItem();
		if (item == null) {
			return;
		}
		// A guest's cart stays local; syncServerCart skips the request without a user id.
		MainApp.getAppInstance().addOrderList(item, false);
		syncServerCart();
		updateCartNum();
		Toast.makeText(this, getString(R.string.gs_add_cart_ok), Toast.LENGTH_SHORT).show();
		goodDialog.dismiss();
	}

	void buy() {
		OrderItem item = takeChosenItem();
		if (item == null) {
			return;
		}
		MainApp.getAppInstance().addOrderList(item, true);
		if (bargain) {
			// A bargain orders the bargained goods alone: the other cart lines stay, not chosen.
			for (OrderItem o : MainApp.getAppInstance().getOrderList()) {
				// Only lines matching both goods id and spec id stay chosen: with A spec 3 and B
				// spec 1 in the cart, a bargain on A spec 3 leaves only A chosen.
				o.isSele = o.gsId.equals(item.gsId) && o.specId == item.specId;
			}
		}
		syncServerCart();
		updateCartNum();
		goodDialog.dismiss();
		Intent intent = new Intent(this, OrderNewActivity.class);
		intent.putExtra("fromPage", "商品详情");
		// The order screen is told whether this is a bargain purchase.
		intent.putExtra("bargain", bargain);
		startActivity(intent);
	}

	/**
	 * The user's cart on the server follows the local one: m=Cart&a=cartItem with add_cart set to
	 * every line of the cart (goods ids|amounts|spec ids, as CartActivity sends it). A guest has
	 * no server cart.
	 */
	private void syncServerCart() {
		String userId = MainApp.getAppInstance().getUser_id();
		if (Util.isEmpty(userId)) {
			return;
		}
		StringBuilder ids = new StringBuilder();
		StringBuilder nums = new StringBuilder();
		StringBuilder specs = new StringBuilder();
		ArrayList<OrderItem> items = MainApp.getAppInstance().getOrderList();
		for (int i = 0; i < items.size(); i++) {
			OrderItem o = items.get(i);
			// A comma goes before each line but the first: A (2 pieces, spec 3) and B (1, spec 7)
			// give goods_id=A,B, num=2,1, spec_id=3,7 and add_cart=A,B|2,1|3,7.
			if (i > 0) {
				ids.append(',');
				nums.append(',');
				specs.append(',');
			}
			ids.append(o.gsId);
			nums.append(o.num);
			specs.append(o.specId);
		}
		String url = JsonRequest.HOST + "m=Cart&a=cartItem&goods_id=" + ids + "&num=" + nums
				+ "&spec_id=" + specs + "&user_id=" + userId
				+ "&add_cart=" + ids + "|" + nums + "|" + specs;
		RequestManager.getInstance(this).get(url, new UiRequestListener() {
			@Override
			void onResult(JSONObject response) {
				// Only a failed answer with a message is shown; a null answer and success stay
				// silent.
				if (response != null && !"1".equals(response.optString("result"))) {
					String message = response.optString("message", null);
					if (!Util.isEmpty(message)) {
						Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
					}
				}
			}
		}, 0);
	}

	/**
	 * The show-orders of this goods.
	 */
	void startShowList() {
		Intent intent = new Intent(this, ShowOrderActivity.class);
		intent.putExtra("ShowOrderActivity_gsId", gsId);
		// is_bask is 0 while the detail has not loaded.
		intent.putExtra("ShowOrderActivity_isBask", mDataGsDetail == null ? 0 : mDataGsDetail.is_bask);
		startActivity(intent);
	}

	void goHome() {
		MainApp.getAppInstance().goHome();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the two login results handled here matter: 101 reopens the bargain dialog, 102 the
		// cart dialog.
		if (requestCode != 101 && requestCode != 102) {
			return;
		}
		if (resultCode == RESULT_OK) {
			// Logged in: favourites are the user's own now, and the dialog the tap asked for opens.
			loadDetail();
			showGoodDialog(requestCode == 101 ? 0 : 1);
		} else if (requestCode == 101) {
			// A login given up after the bargain tap drops the bargain mode.
			bargain = false;
		}
	}

	/**
	 * Favourite (m=Favorites&a=add) or take it back (m=Favorites&a=del); a guest logs in first. The
	 * answer goes to GoodsDetailHandler: 1 added, 2 from the server (already a favourite) 604,
	 * 0 removed, any failure 504, then 404 opens the button again.
	 */
	private class LikeClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// A guest goes to login with type 1, started without a result, so the like is not sent
			// after login.
			if (!Util.getLoginStatus(context)) {
				Intent intent = new Intent(context, LoginActivity.class);
				intent.putExtra("type", 1);
				startActivity(intent);
				return;
			}
			if (mDataGsDetail == null) {
				return;
			}
			// Disabled while a request is out, so a second tap cannot send another.
			likeLayout.setEnabled(false);
			// The current state picks the call: a favourite is taken back, otherwise added.
			final boolean remove = mDataGsDetail.isfav == 1;
			String url = JsonRequest.HOST + "m=Favorites&a=" + (remove ? "del" : "add") + "&goods_id="
					+ gsId + "&user_id=" + MainApp.getAppInstance().getUser_id();
			RequestManager.getInstance(context).get(url, new UiRequestListener() {
				@Override
				void onResult(JSONObject response) {
					// Any answer not matched below counts as a failure.
					int what = 504;
					String result = response == null ? null : response.optString("result");
					if (remove) {
						if ("1".equals(result)) {
							what = 0;
							mDataGsDetail.isfav = 0;
						}
					} else if ("1".equals(result)) {
						what = 1;
						mDataGsDetail.isfav = 1;
					} else if ("2".equals(result)) {
						what = 604;
						// An add answered with 2 still leaves the goods marked as a favourite.
						mDataGsDetail.isfav = 1;
					}
					handler.sendEmptyMessage(what);
					handler.sendEmptyMessage(404);
				}
			}, 0);
		}
	}

	private class ShareClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (mDataGs != null) {
				// Sharing needs the goods summary, so it does nothing before that is loaded.
				new ShareDialog(context, false, 0, null, mDataGs, null, 0, null);
			}
		}
	}

	/**
	 * Hands a server answer to the UI thread while the screen is still open.
	 */
	private abstract class UiRequestListener implements RequestListener {
		@Override
		public void onStart() {
		}

		@Override
		public void onProgress(int bytesWritten, int totalSize, int requestId) {
		}

		@Override
		public void onCompleted(int statusCode, final JSONObject response, String data, int requestId) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Answers arriving after the screen started finishing are dropped, so no
					// closed screen's views are touched.
					if (!isFinishing()) {
						onResult(response);
					}
				}
			});
		}

		abstract void onResult(JSONObject response);
	}
}
