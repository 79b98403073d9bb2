/*
 * Shows the order confirmation screen for the goods selected in the app-wide order list and
 * carries the order through to payment. On start it builds the payment rows, loads the default
 * shipping address and requests cart data (netData); parseJson then builds the goods groups, the
 * promotion rows and the totals. Toggling a promotion, coupon or discount sets shared state (dops,
 * couponCode, isDiscontHand) and triggers another price or cart request. Tapping pay makes
 * commitOrder call getUrl, which builds an order-add URL from that same state, and posts it.
 * successCreatOrder then clears the selected goods and starts either direct payment or the shared
 * pay-for-me flow; the isCommit flag gates both pay buttons throughout.
 */
package com.dalretia.kanjia.main;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.TextAppearanceSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.tools.RequestManager;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.dalretia.kanjia.R;
import com.dalretia.kanjia.bean.AddResponce;
import com.dalretia.kanjia.bean.AddressData;
import com.dalretia.kanjia.bean.AddrlistResponce;
import com.dalretia.kanjia.bean.CartItemResponce;
import com.dalretia.kanjia.bean.DataPromotion;
import com.dalretia.kanjia.bean.GoodsPriceResponce;
import com.dalretia.kanjia.bean.PayTypeResponce;
import com.dalretia.kanjia.controller.CartController;
import com.dalretia.kanjia.data.BottomDialog;
import com.dalretia.kanjia.data.DataGoods;
import com.dalretia.kanjia.data.DataGoodsNorms;
import com.dalretia.kanjia.data.OrderItem;
import com.dalretia.kanjia.data.ParseJsonData;
import com.dalretia.kanjia.data.ShareDialog;
import com.dalretia.kanjia.data.SpecialDataNorms;
import com.dalretia.kanjia.net.APIManager;
import com.dalretia.kanjia.net.JsonRequest;
import com.dalretia.kanjia.tool.Util;
import com.dalretia.kanjia.ui.CustomDialog;
import com.dalretia.kanjia.ui.Payment;
import com.dalretia.kanjia.util.PayTools;
import com.dalretia.kanjia.util.SharedSetting;
import com.dalretia.kanjia.util.UMLouDou;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OrderNewActivity extends BaseActivity implements View.OnClickListener {

	private int allNum;
	/**
	 * Goods groups parsed from the latest cart response; updateView iterates them and netData
	 * sends them back, so they must be set before updateView runs.
	 */
	private SpecialDataNorms[] specialNorms;
	/**
	 * Goods price from the last cart response; it is shown as the total when not in bargain mode
	 * and is pushed to the app as its all-price value.
	 */
	private float allPrice = 0.0f;
	IWXAPI api;

	LinearLayout mLayout;
	private TextView consigneeTv, addressTv, phoneTv, dateTv, commentsOnFormTv,
			receiptTv;
	/**
	 * Set from the default address or from the address screen's result (request code 200);
	 * commitOrder refuses to post while it is empty.
	 */
	String adress_id;
	private CustomDialog progressDialog;
	ProgressBar progressBar1;
	View scrollView;
	/**
	 * These four fields are filled only on a successful pay-for-me order and are then forwarded to
	 * OtherPaySuccessActivity.
	 */
	private String orderNum;
	private String proxyPayUrl;
	private String orderPrice;
	private int payTime;
	/**
	 * Request code for PromotionDetailActivity when it is opened to pick a coupon; a result with
	 * this code carries couponCode.
	 */
	private static final int COUPON = 110;
	/**
	 * Must hold a promotion row whose tag is a DataPromotion before a COUPON result arrives,
	 * because onActivityResult reads its tag without a null check.
	 */
	View selectBtView;

	/**
	 * Gates both pay buttons and their look: it is false when the goods price is zero or the cart
	 * is not on sale, and again after an order has been created.
	 */
	boolean isCommit = true;
	/**
	 * Set once direct payment starts; the next onResume sends the user to the order list and
	 * finishes this screen.
	 */
	private boolean isToWaitPay;
	TextView tvOtherPay;
	View layoutContent, layoutPayBottom;
	private LinearLayout layoutPay;
	Payment payMent;
	/**
	 * Posted as invoice_title and replaced by the remark screen's result.
	 */
	private String strInvoice = "";
	String strRemark;
	TextView tvNowPay;
	private ShareDialog shareDialog;
	boolean isShare = false;
	boolean isShareReturn = false;
	/**
	 * Read from the launching intent; it switches the total to the amount-cut display and adds
	 * bargain=1 to the order URL.
	 */
	private boolean bargain = false;
	ArrayList<OrderItem> myOrderGsList;
	boolean commitIsOk;
	boolean isShowNo;
	String share_text;
	private float share_reward;
	int lastDiff;
	/**
	 * The code values handled on submit are 1 (client pay), 2 (web pay) and 3 (the WX pay path,
	 * which first checks that the app is installed); the value is also sent as payment_id.
	 */
	int selectPayType = MainApp.getAppInstance().cur_pos;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initView must run before initData, because initData uses progressBar1 and layoutPay,
		// which initView looks up.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_view);
		initView();
		initData();
	}

	private void initView() {
		findViewById(R.id.btn_back).setOnClickListener(this);
		progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
		progressDialog = CustomDialog.createDialog(this);
		progressDialog.setCancelable(false);
		tvOtherPay = (TextView) findViewById(R.id.tv_other_pay);
		tvOtherPay.setOnClickListener(this);
		// The API object is used only to check that the WX app is installed before payment type 3
		// is submitted.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		mLayout = (LinearLayout) findViewById(R.id.linearLayout1);
		scrollView = findViewById(R.id.scrollView1);
		tvNowPay = (TextView) findViewById(R.id.tv_now_pay);

		layoutContent = findViewById(R.id.layout_content);
		layoutPayBottom = findViewById(R.id.layout_pay_bottom);
		layoutPay = (LinearLayout) findViewById(R.id.pay_layout);
		findViewById(R.id.layout_address).setOnClickListener(this);
		findViewById(R.id.layout_addads).setOnClickListener(this);
		findViewById(R.id.tv_now_pay).setOnClickListener(this);
		findViewById(R.id.layout_des).setOnClickListener(this);
		findViewById(R.id.layout_remark).setOnClickListener(this);

		consigneeTv = (TextView) findViewById(R.id.txt_consignee);
		addressTv = (TextView) findViewById(R.id.txt_address);
		phoneTv = (TextView) findViewById(R.id.txt_phone);
		dateTv = (TextView) findViewById(R.id.txt_date);
		commentsOnFormTv = (TextView) findViewById(R.id.txt_bz);
		receiptTv = (TextView) findViewById(R.id.txt_fp);
	}

	/**
	 * Styles the free-shipping text from the ￥ sign to its end, then shrinks the sign itself to
	 * 10dp; if the string had no ￥, indexOf would give -1 and setSpan would reject the negative
	 * start.
	 */
	private void setBaoyouText() {
		String price = getString(R.string.cart_free);
		SpannableString text = new SpannableString(price);
		int s = price.indexOf("￥");
		int e = price.length();
		text.setSpan(new TextAppearanceSpan(this, R.style.orderAllFlashNum), s,
				e, 0);
		text.setSpan(new AbsoluteSizeSpan(10, true), s, s + 1,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		TextView tv = (TextView) findViewById(R.id.txt_free);
		tv.setText(text);
	}

	/**
	 * Registers endReceiver for the "EndOrderNewActivity" broadcast (onDestroy unregisters it),
	 * reads the launch extras, then starts the payment and address loads.
	 */
	private void initData() {
		setBaoyouText();
		IntentFilter intent = new IntentFilter();
		intent.addAction("EndOrderNewActivity");
		registerReceiver(endReceiver, intent);
		Intent intents = getIntent();
		bargain = intents.getBooleanExtra("bargain", false);
		if (intents != null) {
			boolean isShowNo = intents.getBooleanExtra(
					"OrderNewActivity_isShowNo", false);
			// The spinner shows only when the extra is absent or false and the order list has
			// goods to load.
			if (!isShowNo) {
				findViewById(R.id.layout_top).setVisibility(View.VISIBLE);
				progressBar1.setVisibility(MainApp.getAppInstance()
						.getOrderList().isEmpty() ? View.GONE : View.VISIBLE);
			}
		}
		loadPaymentData();
		getUseAddress();
	}

	/**
	 * With cached payment types the rows are built at once; otherwise an observer is registered
	 * and the app is asked to fetch them, and this method builds nothing in that case.
	 */
	private void loadPaymentData() {
		PayTypeResponce payment = MainApp.getAppInstance().getPayment();
		if (payment == null) {
			MainApp.getAppInstance().setPaymentDataObservable(
					new PaymentDataObserver(OrderNewActivity.this));
			MainApp.getAppInstance().getPayType();
		} else {
			// 设置代购相关信息
			CartController.showShare(payment.getProxy(), tvOtherPay);
			List<PayTypeResponce.PayData> pds = payment.getData();
			addPaymentLayoutView(pds);
		}

	}

	/**
	 * Builds one row per payment type with a separator after every row but the last; with 3 types
	 * the children are row, line, row, line, row.
	 */
	final void addPaymentLayoutView(List<PayTypeResponce.PayData> pds) {
		layoutPay.removeAllViews();
		if (pds == null || pds.isEmpty())
			return;
		int[] drawbles = new int[] { R.drawable.det_share_zfb,
				R.drawable.det_share_zfb, R.drawable.det_share_wx };
		String[] all_vv = getResources().getStringArray(R.array.pay_descs);
		LinearLayout.LayoutParams lineParms = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		lineParms.setMargins(Util.dip2px(this, 11), 0,
				Util.dip2px(this, 11), 0);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, Util.dip2px(this, 45));
		int allCount = pds.size();
		int count = 0;
		for (PayTypeResponce.PayData pd : pds) {
			View payView = View.inflate(OrderNewActivity.this,
					R.layout.pay_layout, null);
			payView.setLayoutParams(layoutParams);
			payView.setTag(pd);
			TextView tvPayName = (TextView) payView
					.findViewById(R.id.pay_name_tv);
			TextView tvDesc = (TextView) payView.findViewById(R.id.pay_desc_tv);
			ImageView iv = (ImageView) payView.findViewById(R.id.iv_pay);
			// The Integer payId tag on the check button is what updatePayCheckStatus compares
			// against.
			payView.findViewById(R.id.pay_check_btn).setTag(pd.getPayId());
			// The first row is drawn as checked whatever selectPayType holds.
			if (count == 0) {
				((ImageView) payView.findViewById(R.id.pay_check_btn))
						.setImageResource(R.drawable.cart_item_select_press);
			}
			count++;
			int payId = pd.getPayId();
			// payId indexes both pay_descs and the three-entry drawable table as payId - 1, so
			// only payIds 1 to 3 (and within the description array) avoid an index error.
			String vv = all_vv[payId - 1];
			tvDesc.setText(vv);
			tvPayName.setText(pd.getPayName());
			iv.setImageResource(drawbles[payId - 1]);
			payView.setOnClickListener(new PayTypeClickListener2(
					OrderNewActivity.this));
			layoutPay.addView(payView);
			// count was already incremented, so this holds for every row except the last.
			if (allCount > count) {
				// 每个分隔线都需要单独的 View
				View line = new View(OrderNewActivity.this);
				line.setLayoutParams(lineParms);
				line.setBackgroundColor(Color.parseColor("#e5e5e5"));
				layoutPay.addView(line);
			}
		}
	}

	/**
	 * Separator lines are plain Views, not ViewGroups, so they are skipped; each row must have its
	 * check ImageView as first child, with the Integer payId as its tag.
	 */
	final void updatePayCheckStatus(int payId) {
		int count = layoutPay.getChildCount();
		for (int i = 0; i < count; i++) {
			View payView = layoutPay.getChildAt(i);
			if (payView instanceof ViewGroup) {
				View ivV = ((ViewGroup) payView).getChildAt(0);
				if (ivV instanceof ImageView) {
					int payId2 = (Integer) ivV.getTag();
					if (payId2 == payId) {
						((ImageView) ivV)
								.setImageResource(R.drawable.cart_item_select_press);
					} else {
						((ImageView) ivV)
								.setImageResource(R.drawable.cart_item_select);
					}
				}
			}
		}
	}

	/**
	 * The "no goods" layout appears only when the order list is empty and no unpaid order is
	 * pending.
	 */
	private void hideLayout(boolean isShow) {
		if (MainApp.getAppInstance().getOrderList().isEmpty() && !isShow) {
			isShowNo = true;
			findViewById(R.id.layout_no).setVisibility(View.VISIBLE);
			findViewById(R.id.btn_no).setOnClickListener(this);
			findViewById(R.id.no_pay_bg).setVisibility(View.GONE);
		}
	}

	/**
	 * Invoice type 2 shows the saved invoice title, 1 shows the personal label, and any other type
	 * shows the null label; an empty remark also falls back to the null label.
	 */
	private void setInvoiceInfo() {
		boolean isInvoice = SharedSetting.isInvoice(OrderNewActivity.this);
		String remark = SharedSetting.getRemark(OrderNewActivity.this);
		if (isInvoice) {
			String invoice = SharedSetting.getInvoice(OrderNewActivity.this);
			int invoiceType = SharedSetting
					.getInvoiceType(OrderNewActivity.this);
			if (invoiceType == 2) {
				receiptTv.setText(invoice);
			} else if (invoiceType == 1) {
				receiptTv.setText(getString(R.string.bill_type_personal));
			} else {
				receiptTv.setText(getString(R.string.bill_type_null));
			}
		} else {
			receiptTv.setText("无");
		}
		commentsOnFormTv.setText(Util.isEmpty(remark) ? getString(R.string.bill_type_null) : remark);
	}

	/**
	 * Opens the remark and invoice editor under request code 300; onActivityResult copies its
	 * result into strRemark and strInvoice.
	 */
	void forwardTo() {
		Intent intent = new Intent(OrderNewActivity.this, RemarkActivity.class);
		boolean isInvoice = SharedSetting.isInvoice(OrderNewActivity.this);
		intent.putExtra("remark", SharedSetting.getRemark(OrderNewActivity.this));
		intent.putExtra("invoice", SharedSetting.getInvoice(OrderNewActivity.this));
		intent.putExtra("is_invoice", isInvoice);
		startActivityForResult(intent, 300);
	}

	/**
	 * Links a goods id to a promotion activity id; gsActIds holds these pairs for the lookups
	 * below.
	 */
	class GoodsActivityPair {
		String goodsId;
		String actId;
	}

	ArrayList<GoodsActivityPair> gsActIds = new ArrayList<GoodsActivityPair>();

	/**
	 * True only for an exact goods and activity match; goodsId must be non-null, since equals is
	 * called on it.
	 */
	boolean gsIdHasActId(String actId, String goodsId) {
		for (GoodsActivityPair p : gsActIds) {
			if (goodsId.equals(p.goodsId) && actId.equals(p.actId)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns the activity of the first pair for this goods, or null when the goods is in no pair.
	 */
	String getActIdByGoodsId(String goodsId) {
		for (GoodsActivityPair p : gsActIds) {
			if (goodsId.equals(p.goodsId)) {
				return p.actId;
			}
		}
		return null;
	}

	public void reloadCart() {
	}

	/**
	 * onResume reloads cart data only while isFirst is true.
	 */
	boolean isFirst = true;
	boolean canSele = true;

	/**
	 * The URL carries the current promotions, groups, coupon and manual-discount flag, so the
	 * server prices the present selection; OrderDataHandler receives the reply.
	 */
	void netData() {
		String url = CartController.getRequestBagUrl(isFirst, bargain, dops,
				specialNorms, couponCode, isDiscontHand);
		JsonRequest.get(this, url, new OrderDataHandler(this, this,
				CartItemResponce.class));
	}

	/**
	 * Stores the invoice flag as on, then refreshes both labels.
	 */
	final void setInvoiceInfo(boolean isInvoice) {
		SharedSetting.setIsInvoice(OrderNewActivity.this, 1);
		setInvoiceInfo();
	}
	/**
	 * Replaces dops with the server's list, sorts it with comparatorPromotions and rebuilds the
	 * rows; it does nothing while isCorrelation is false.
	 */
	final void updateActivityView(List<DataPromotion> lAtyDatas) {
		if(!isCorrelation)
			return;
		dops.clear();
		dops.addAll(lAtyDatas);
		CartController.comparatorPromotions(dops);
		updatePromotion();
	}
	/**
	 * The unpaid-order banner is updated before the empty check, so it still shows when the order
	 * list is empty and the content and pay bar are hidden.
	 */
	public void parseJson(CartItemResponce cartDetalis) {
		progressBar1.setVisibility(View.GONE);
		findViewById(R.id.tv_fail).setVisibility(View.GONE);
		findViewById(R.id.scrollView1).setVisibility(View.VISIBLE);
		updateNoPay(cartDetalis);
		if (MainApp.getAppInstance().getOrderList().isEmpty()) {
			findViewById(R.id.layout_content).setVisibility(View.GONE);
			findViewById(R.id.layout_pay_bottom).setVisibility(View.GONE);
		} else {
			specialNorms = ParseJsonData.parseDataOrderSpecials(cartDetalis);
			if (specialNorms != null) {
				updateView();
			}
			updateActivityView(cartDetalis.getActivitys());
			upatePrice(cartDetalis);
		}
	};

	ArrayList<DataPromotion> dops = new ArrayList<DataPromotion>();
	List<DataPromotion> initDops = new ArrayList<DataPromotion>();

	/**
	 * Rebuilds every promotion row from dops; each row's selection is reset from the server's
	 * enable flag ("1" means selected), so earlier local toggles do not survive a rebuild.
	 */
	void updatePromotion() {
		LinearLayout layout_promotion = (LinearLayout) findViewById(R.id.layout_promotion);
		if (dops.isEmpty()) {
			layout_promotion.setVisibility(View.GONE);
		} else {
			layout_promotion.setVisibility(View.VISIBLE);
			// Looked up lazily here; setActIdIsSele and updateDopSelectStatus use it, so they need
			// one earlier rebuild with a non-empty dops.
			if (activityItemLayout == null) {
				activityItemLayout = (LinearLayout) findViewById(R.id.layout_promotion2);
			}
			activityItemLayout.removeAllViews();
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			int size = dops.size();
			for (int i = 0; i < size; i++) {
				View view = View.inflate(this, R.layout.order_promotion_view,
						null);
				DataPromotion dp = dops.get(i);
				dp.isSele = dp.enable.equals("1");
				activityItemLayout.addView(view, params);
				view.setTag(dops.get(i));
				View line = view.findViewById(R.id.line);
				// The last row hides its divider but keeps its space (INVISIBLE rather than GONE).
				if (i == size - 1) {
					line.setVisibility(View.INVISIBLE);
				}
				updatePromotionItem(view);
			}
		}
	}

	/**
	 * Binds one promotion row from its DataPromotion tag: the HTML title, the selection icon, and
	 * click handlers that depend on type and activityId.
	 */
	void updatePromotionItem(View v) {
		DataPromotion dp = (DataPromotion) v.getTag();

		TextView tit = (TextView) v.findViewById(R.id.tit);
		tit.setText(Html.fromHtml(dp.title));
		ImageView chooseBtn = (ImageView) v.findViewById(R.id.img_sele);
		chooseBtn
				.setImageResource(dp.isSele ? R.drawable.order_select_press
						: R.drawable.order_select);
		if (dp.activityId.equals("coupon")) {
			v.setOnClickListener(new CouponClickListener(OrderNewActivity.this,dp));
		}
		chooseBtn.setOnClickListener(new PromotionSelectListener(OrderNewActivity.this,dp, chooseBtn));
		// Types 1, 4 and 5 and the coupon row always show the detail arrow; other types with group
		// 0 hide it and get no detail listeners, and other types with a non-zero group keep the
		// arrow as inflated.
		if (!dp.type.equals("1") && !dp.activityId.equals("coupon")
				&& !dp.type.equals("4") && !dp.type.equals("5")) {
			if (dp.group == 0) {
				v.findViewById(R.id.img_click).setVisibility(View.INVISIBLE);
				return;
			}
		} else {
			v.findViewById(R.id.img_click).setVisibility(View.VISIBLE);
		}
		if (!dp.activityId.equals("coupon")) {
			v.findViewById(R.id.img_click).setOnClickListener(
					new OrderNewPromotionListener(OrderNewActivity.this,dp));
			v.findViewById(R.id.tit).setOnClickListener(new OrderNewPromotionListener(OrderNewActivity.this,dp));
		}

	}

	void sendCouponUrl(String url) {
		Intent intent = new Intent(this, PromotionDetailActivity.class);
		intent.putExtra("PromotionDetailActivity_activeUrl", url);
		startActivityForResult(intent, COUPON);
	}

	/**
	 * Routes a promotion tap by type: 0 opens a goods list, 1 opens a URL page, 2 opens goods
	 * detail, 3 opens the coupon picker only for the "coupon" row, and 4 or 5 opens the discount
	 * dialog; other types do nothing.
	 */
	void click(DataPromotion dp) {
		if (dp.type.equals("0")) {
			Intent intent = new Intent(this, SpecialGoodsActivity.class);
			intent.putExtra("fromType",
					this.getString(R.string.shopping_car));
			intent.putExtra("SpecialGoodsActivity_gsId", dp.activityId);
			intent.putExtra("SpecialGoodsActivity_title", dp.typeName);
			startActivity(intent);
		} else if (dp.type.equals("1")) {// 有url跳转
			Intent intent = new Intent(this, PromotionDetailActivity.class);
			intent.putExtra("PromotionDetailActivity_activeUrl",
					dp.activityId);
			startActivity(intent);
		} else if (dp.type.equals("2")) {// 商品详情
			Intent intent = new Intent(this, GoodsDetailActivity.class);
			intent.putExtra("fromPage", "购物车");
			intent.putExtra("GoodsDetailActivity_gsId", dp.activityId);
			startActivity(intent);
		} else if (dp.type.equals("3")) {// 优惠券
			if (dp.activityId.equals("coupon")) {
				sendCouponUrl(dp.url);
			}
		} else if (dp.type.equals("4") || dp.type.equals("5")) {
			choseDiscount(dp);
		}
	}

	/**
	 * Updates the selection of every goods row whose goods is paired with the given activity in
	 * gsActIds.
	 */
	void setSeleActivityId(boolean isSele, String actId) {
		int count1 = mLayout.getChildCount();
		for (int i = 0; i < count1; i++) {
			View v = mLayout.getChildAt(i);
			Object tag = v.getTag();
			if (tag instanceof CartItemView) {
				CartItemView bb = (CartItemView) tag;
				if (gsIdHasActId(actId, bb.item.gsId)) {
					bb.updateIsSele(isSele);
				}
			}
		}

	}

	/**
	 * A null response leaves the screen unchanged; when unpaid goods exist, an unpaid order counts
	 * only if both its count and its pay time are above 0.
	 */
	void updateNoPay(CartItemResponce cartDetalis) {
		if (cartDetalis == null) {
			return;
		}
		if (cartDetalis.getNopayGoodsNum() != 0) {
			if (cartDetalis.getShareData() != null) {
				initShareData(cartDetalis);
			}
			int num = cartDetalis.getNopayCount();
			String s = cartDetalis.getPayTime();
			// The pay time must be a numeric string, or valueOf throws NumberFormatException.
			int time = Integer.valueOf(s);
			boolean hasNoPay = (num > 0 && time > 0);
			// The app flag is written, and listeners are fired, only when the value actually
			// changes.
			if (hasNoPay != MainApp.getAppInstance().hasNoPay) {
				MainApp.getAppInstance().hasNoPay = hasNoPay;
				MainApp.getAppInstance().triggerOnOrderListSizeChangeListener();
			}
			hideLayout(hasNoPay);
			if (!hasNoPay) {
				findViewById(R.id.layout_nopay).setVisibility(View.GONE);
				findViewById(R.id.no_pay_bg).setVisibility(View.GONE);
			} else {
				if (MainApp.getAppInstance().getOrderList().isEmpty()) {
					findViewById(R.id.no_pay_bg).setVisibility(View.VISIBLE);
				}
				View btview = findViewById(R.id.layout_nopay);
				btview.setVisibility(View.VISIBLE);
				btview.setOnClickListener(new OrderNewGoListener(this,btview));
				TextView txt_title = (TextView) findViewById(R.id.txt_title);
				// For example, num = 2 and time = 300 fill the banner title with 2 and start the
				// app's countdown on tv from 300.
				txt_title.setText(String.format(getString(R.string.nopay_data),
						num));
				final TextView tv = (TextView) findViewById(R.id.txt_tv);
				if (time > 0) {
					MainApp.getAppInstance().refreshLimitedPayTime(time, tv, new OrderNewTimeRefreshCallback(this,tv));
				} else {
					timeEnd(tv);
				}
			}
		} else {
			hideLayout(false);
		}
	}

	/**
	 * Share state is copied from the response only the first time, while the app has none.
	 */
	private void initShareData(CartItemResponce cartDetalis) {
		if (MainApp.getAppInstance().shareState == null) {
			MainApp.getAppInstance().setOtherPayShareState(cartDetalis);
		}
	}

	Handler mHandler = new Handler();

	/**
	 * Stops the countdown flag, shows the ended label and notifies order-list listeners.
	 */
	void timeEnd(TextView tv) {
		isGo = false;
		tv.setText("已结束");
		tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
		MainApp.getAppInstance().triggerOnOrderListSizeChangeListener();
	}

	boolean isGo = true;

	@Override
	protected void onResume() {
		super.onResume();

		// Returning after direct payment started leads to the order list (tab 2) instead of this
		// submitted order.
		if (isToWaitPay) {
			UIHelper.toOrderActivity(this, 2, null);
			finish();
		}
		if (isFirst) {
			netData();
		}
		if (isShowNo) {
		}
	}

	// 立即支付或者分享他人支付
	final void commitOrder(final int otherPay, final int curPos) {
		// getUrl does all validation and returns null to abort, showing its own toast where one
		// applies; the address is checked only after the URL is built.
		progressDialog.setMessage(this.getString(R.string.create_ordering));
		String url = getUrl(otherPay, curPos);
		// Read after getUrl, which turns a null remark into "", so the post always carries a
		// remark value.
		String remark = strRemark;
		RequestParams params = new RequestParams();
		params.add("invoice_title", strInvoice);
		params.add("remark", remark);
		if (!TextUtils.isEmpty(url)) {
			if (TextUtils.isEmpty(adress_id)) {
				Toast.makeText(this, getString(R.string.no_address),
						Toast.LENGTH_SHORT).show();
			} else {
				RequestManager.getInstance(this).post(
						this,
						url,
						params,
						new OrderNewCommitHandler(this, this, 
								AddResponce.class, progressDialog, otherPay,
								curPos));
			}
		}
	}

	/**
	 * Builds the order-add URL, or returns null when the address is in Hong Kong, Macau or Taiwan,
	 * when the total is zero, or when a selected item has no spec.
	 */
	private String getUrl(final int otherPay, final int curPos) {
		// Reset here; successCreatOrder sets it back to true only after the order is created.
		commitIsOk = false;
		String address = addressTv.getText().toString();
		// 先判断选择的地址，若地址是港澳台的，不能下单
		if (address.startsWith(getString(R.string.Hong_Kong))
				|| address.startsWith(getString(R.string.Aomen))
				|| address.startsWith(getString(R.string.Taiwan))) {
			Toast.makeText(this, getString(R.string.change_address),
					Toast.LENGTH_LONG).show();
			return null;
		}
		// A near-zero threshold avoids an exact float compare, so a zero total silently aborts the
		// order.
		if (totalPrice < 0.0001) {
			return null;
		}
		StringBuilder goods_idBuilder = new StringBuilder();
		StringBuilder numBuilder = new StringBuilder();
		StringBuilder spec_idBuilder = new StringBuilder();
		boolean noSpecSel = false;
		// Builds comma-joined lists with a trailing comma; items 12 x1 spec 5 and 30 x2 spec -1
		// give goods_id=12,30, and num=1,2,, but the -1 spec aborts with order_tipnosel.
		for (OrderItem c : MainApp.getAppInstance().getOrderList()) {
			if (c.isSele) {
				goods_idBuilder.append(c.gsId).append(',');
				numBuilder.append(c.num).append(',');
				spec_idBuilder.append(c.specId).append(',');
				if(c.specId == -1){
					noSpecSel = true;
				}
			}
		}
		if(noSpecSel){
			Toast.makeText(OrderNewActivity.this, R.string.order_tipnosel, Toast.LENGTH_LONG).show();
			return null;
		}
		// activity_id and check are parallel lists, one entry per promotion; getSelectedCoupons
		// can append more entries to both.
		StringBuilder activityBuilder = new StringBuilder();
		StringBuilder checkBuilder = new StringBuilder();
		for (DataPromotion dp : dops) {
			activityBuilder.append(dp.activityId).append(',');
			checkBuilder.append(dp.isSele ? '1' : '0').append(',');
		}
		CartController.getSelectedCoupons(activityBuilder, checkBuilder);

		if (strRemark == null)
			strRemark = "";
		boolean isInvoice = SharedSetting.isInvoice(OrderNewActivity.this);
		String isIn = "&is_invoice=" + isInvoice;
		String base = JsonRequest.HOST + "m=Order&a=add";
		String url = base + "&address_id=" + adress_id + "&amount="
				+ Util.floatTrans(totalPrice) + "&goods_id="
				+ goods_idBuilder.toString() + "&num=" + numBuilder.toString()
				+ "&spec_id=" + spec_idBuilder.toString() + "&activity_id="
				+ activityBuilder.toString() + "&check="
				+ checkBuilder.toString() + isIn + "&share_reward="
				+ share_reward + "&bargain=" + (bargain ? 1 : 0);
		// Only the first "coupon" row is checked, and the coupon code is added only if that row is
		// selected.
		for (DataPromotion dp : dops) {
			if (dp.activityId.equals("coupon")) {
				if(dp.isSele){
					url += "&coupon_code=" + couponCode;
				}
				break;
			}
		}
		// Pay-for-me orders send proxy_type as curPos + 1 with payment_id fixed to 2; direct
		// orders send the chosen pay type.
		if (otherPay == 1) {
			url += "&proxy_type=" + (curPos + 1) + "&payment_id=2";
		} else {
			url += "&payment_id=" + selectPayType;
		}
		url += "&share_count=";
		return url;
	}

	/**
	 * The page is cleared before branching; a pay-for-me order opens the share and success screens
	 * only when the server returned a proxy URL.
	 */
	final void successCreatOrder(final int otherPay, final int curPos,
			AddResponce response) {
		UMLouDou.orderPageShow(getApplicationContext());
		AddResponce.AddData commitResponce = response.getData();
		String order_no = commitResponce.getOrderNo();
		String lst_name = commitResponce.getOrderName();
		// The amount and pay time must be numeric strings, or Float.valueOf and parseInt throw.
		float payamount = Float.valueOf(commitResponce.getOrderAmount());
		updateCommitUI();
		if (otherPay == 1) {
			if (!TextUtils.isEmpty(commitResponce.getProxyPayUrl())) {// 代购
				orderNum = order_no;
				orderPrice = commitResponce.getOrderAmount();
				payTime = Integer.parseInt(commitResponce.getPayTime());
				proxyPayUrl = commitResponce.getProxyPayUrl();
				// Uses shareDialog, which otherPayInfo creates when the other-pay button is
				// tapped.
				getOtherPayInfo(proxyPayUrl, curPos);
				toOtherPaySuccess();
			}
		} else {// 直接支付
			isToWaitPay = true;
			if (selectPayType == 1) {
				PayTools.alipayClientPay(OrderNewActivity.this, order_no,
						progressDialog, getString(R.string.shopping_car),
						selectPayType);
			} else if (selectPayType == 3) {
				PayTools.weixinPay(OrderNewActivity.this, progressDialog,
						order_no, lst_name, payamount,
						getString(R.string.shopping_car),
						selectPayType);
			} else if (selectPayType == 2) {
				PayTools.alipayWebPay(OrderNewActivity.this, order_no,
						getString(R.string.shopping_car),
						selectPayType);
			}
		}
		commitIsOk = true;
	}

	/**
	 * Removes the selected goods, zeroes every total, disables both pay buttons and clears the
	 * saved remark.
	 */
	private void updateCommitUI() {
		isShare = true;
		deleOrderItem();
		mLayout.removeAllViews();
		MainApp.getAppInstance().setAllprice(0.0f);
		MainApp.getAppInstance().setAllPrice(
				(TextView) findViewById(R.id.txt_allprice), 0.0f, 0);
		String money = Util.floatTrans(0.0f);
		String ss_1 = getString(R.string.order_allPromotionPrice);
		ss_1 = String.format(ss_1, money);
		SpannableString text_3 = new SpannableString(ss_1);
		// The span start assumes exactly one character follows the amount; a 4-character amount in
		// a 10-character string styles indexes 5 to 10.
		int s_1 = ss_1.length() - 1 - money.length();
		int e_1 = ss_1.length();
		text_3.setSpan(new TextAppearanceSpan(OrderNewActivity.this,
				R.style.orderAllPriceNum), s_1, e_1, 0);
		TextView allmoney = (TextView) findViewById(R.id.txt_allPromotionPrice);
		allmoney.setText(text_3);
		isCommit = false;
		updateIsCommit();
		SharedSetting.clearRemark(OrderNewActivity.this);
	}

	/**
	 * Builds the share payload: the title, the content formatted with orderPrice, and the proxy
	 * pay URL, all passed to shareDialog for the chosen target curPos.
	 */
	private void getOtherPayInfo(String proxyUrl, int curPos) {
		DataGoods dg = new DataGoods();
		dg.gsImgSmallUrl = "http://static.shop.example/union/default/images/logo144.png";
		dg.share_title = this.getResources().getString(
				R.string.share_otherpay_title);
		dg.share_content = String.format(
				this.getString(R.string.share_otherpay_context), orderPrice);
		dg.proxyPayUrl = proxyUrl;
		shareDialog.clickMethod(this, curPos, dg, 0, 1);
	}

	/**
	 * In bargain mode the style covers the dash and the amount; with a 5-character amount, the
	 * dash sits at index 2 and the span runs from 2 to 8. Otherwise only the leading amount is
	 * styled.
	 */
	private void setFlashPriceText(CartItemResponce cartDetalis) {
		float flashPriceFloat = (float) cartDetalis.getFlashPrice();
		MainApp.getAppInstance().setAllprice(allPrice);
		StringBuilder ss_2 = new StringBuilder(0);
		if (bargain) {
			ss_2.append("砍掉-").append(Util.floatTrans(flashPriceFloat))
					.append("元");
			String progerss = Util.floatTrans(flashPriceFloat);
			int textCount = ss_2.indexOf("-");
			SpannableString flash_price_text = new SpannableString(ss_2);
			flash_price_text.setSpan(new TextAppearanceSpan(
					OrderNewActivity.this, R.style.orderAllFlashNum),
					textCount, textCount + progerss.length() + 1, 0);
			TextView txt_allprice = (TextView) findViewById(R.id.txt_allprice);
			txt_allprice.setText(flash_price_text);
		} else {
			ss_2.append(Util.floatTrans(allPrice)).append("元");
			String progerss = Util.floatTrans(allPrice);
			SpannableString flash_price_text = new SpannableString(ss_2);
			flash_price_text.setSpan(new TextAppearanceSpan(
					OrderNewActivity.this, R.style.orderAllFlashNum), 0,
					progerss.length(), 0);
			TextView txt_allprice = (TextView) findViewById(R.id.txt_allprice);
			txt_allprice.setText(flash_price_text);
		}
	}

	private float totalPrice;

	/**
	 * Copies the totals from the response; isCommit turns false when the goods price is 0 or
	 * isSale is 0, and updateIsCommit then redraws the buttons.
	 */
	void upatePrice(CartItemResponce cartDetalis) {
		allPrice = (float) cartDetalis.getGoodsPrice();
		allNum = cartDetalis.getNum();
		totalPrice = (float) cartDetalis.getTotalPrice();
		float flashPriceFloat = (float) cartDetalis.getFlashPrice();
		float freePriceFloat = (float) cartDetalis.getCutPrice();
		float setOut = allPrice - flashPriceFloat;
		if (allPrice == 0 || cartDetalis.getIsSale() == 0) {
			isCommit = false;
		} else {
			isCommit = true;
		}
		updateVoice(cartDetalis);
		updateIsCommit();

		TextView txtallnum = (TextView) findViewById(R.id.txt_allnum);
		String ss = getString(R.string.cart_allnum);
		ss = String.format(ss, allNum);
		txtallnum.setText(ss);
		setFlashPriceText(cartDetalis);
		String money_1 = Util.floatTrans(totalPrice);
		String ss_1 = getString(R.string.order_allPromotionPrice);
		ss_1 = String.format(ss_1, money_1);
		SpannableString text_3 = new SpannableString(ss_1);
		int s_1 = ss_1.length() - 1 - money_1.length();
		int e_1 = ss_1.length();
		text_3.setSpan(new TextAppearanceSpan(OrderNewActivity.this,
				R.style.orderAllPriceNum), s_1, e_1, 0);
		// The ￥ sign is shrunk to 13dp inside the larger styled amount.
		int index_1 = ss_1.indexOf(("￥"));
		text_3.setSpan(new AbsoluteSizeSpan(13, true), index_1, index_1 + 1,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		TextView allmoney = (TextView) findViewById(R.id.txt_allPromotionPrice);
		allmoney.setText(text_3);
	}

	/**
	 * The invoice checkbox is set from the response only while it is below 1; once it is 1 it
	 * stays 1.
	 */
	void updateVoice(CartItemResponce cartDetalis) {
		if (MainApp.getAppInstance().isCheckBox < 1) {
			MainApp.getAppInstance().isCheckBox = cartDetalis.isInvoice() ? 1
					: 0;
		}
	}

	boolean isCorrelation = true;

	/**
	 * Asks the server to re-price the selection with the same goods and promotion lists as getUrl,
	 * but without the spec check, and adds the user id and coupon.
	 */
	void countAllPrice() {
		StringBuilder goods_idBuilder = new StringBuilder();
		StringBuilder numBuilder = new StringBuilder();
		StringBuilder spec_idBuilder = new StringBuilder();
		StringBuilder activityBuilder = new StringBuilder();
		StringBuilder checkBuilder = new StringBuilder();
		int n = MainApp.getAppInstance().getOrderList().size();
		for (int i = 0; i < n; i++) {
			OrderItem c = MainApp.getAppInstance().getOrderList().get(i);
			if (c.isSele) {
				goods_idBuilder.append(c.gsId);
				numBuilder.append(c.num);
				spec_idBuilder.append(c.specId);
				goods_idBuilder.append(',');
				numBuilder.append(',');
				spec_idBuilder.append(',');

			}
		}
		for (DataPromotion dp : dops) {
			activityBuilder.append(dp.activityId).append(',');
			checkBuilder.append(dp.isSele ? '1' : '0').append(',');
		}
		StringBuffer base = new StringBuffer();
		base.append(JsonRequest.HOST).append("m=Cart").append("&a=goodsPrice")
				.append("&goods_id=").append(goods_idBuilder.toString())
				.append("&num=").append(numBuilder.toString())
				.append("&spec_id=").append(spec_idBuilder.toString())
				.append("&user_id=")
				.append(MainApp.getAppInstance().getUser_id())
				.append("&activity_id=").append(activityBuilder.toString())
				.append("&user_cntl=").append(isDiscontHand)
				.append("&check=").append(checkBuilder.toString());
		if (couponCode != null && couponCode.length() > 0) {
			base.append("&coupon_code=").append(couponCode);
		}

		JsonRequest.get(this, base.toString(),
				new OrderNewGoodsPriceHandler(OrderNewActivity.this,this,GoodsPriceResponce.class));
		// Reset after sending, so a manual discount choice marks only one request.
		isDiscontHand = "0";
	}

	// 更新价格
	public OnUpdatedClickListener mOnUpdatedClickListener;

	public interface OnUpdatedClickListener {
		public void execute(CartItemResponce cartDetalis);
	}

	/**
	 * Installed before the coupon and discount reloads; it updates the prices first, then the
	 * promotions, the reverse of parseJson's order.
	 */
	public class ActivityUpdateListener implements OnUpdatedClickListener {
		@Override
		public void execute(CartItemResponce cartDetalis) {
			upatePrice(cartDetalis);
			updateActivityView(cartDetalis.getActivitys());
		}
	}

	public void setOnUpdatedClickListener(
			OnUpdatedClickListener mOnUpdatedClickListener) {
		this.mOnUpdatedClickListener = mOnUpdatedClickListener;
	}

	void updateActIdBySele(OrderItem oi) {
		String aid = getActIdByGoodsId(oi.gsId);
		if (null != aid) {
			boolean isSele = oi.isSele;
		}
	}

	CartSpecialView.EventCallBack eventcb = new OrderNewSpecialCallback(this);

	LinearLayout activityItemLayout;

	/**
	 * Updates the model and icon of every row with this activity id, not only the first match.
	 */
	void setActIdIsSele(String activityId, boolean isSele) {
		int n = activityItemLayout.getChildCount();
		for (int i = 0; i < n; i++) {
			View v = activityItemLayout.getChildAt(i);
			DataPromotion dp = (DataPromotion) v.getTag();
			if (dp.activityId.equals(activityId)) {
				dp.isSele = isSele;
				ImageView chooseBtn = (ImageView) v
						.findViewById(R.id.img_sele);
				chooseBtn
						.setImageResource(isSele ? R.drawable.order_select_press
								: R.drawable.order_select);
			}
		}
	}

	CartItemView.CartItemCallback cartcb = new OrderNewCartItemCallback(this);

	/**
	 * Each group becomes a CartSpecialView in mLayout, and each of its goods a CartItemView inside
	 * that group's gsView; only the group's last item gets the separate-line flag.
	 */
	void updateView() {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		mLayout.removeAllViews();
		for (int i = 0; i < specialNorms.length; i++) {
			SpecialDataNorms sp = specialNorms[i];
			CartSpecialView view = new CartSpecialView(this, sp, eventcb);
			mLayout.addView(view.view);
			int len = specialNorms[i].goodsNorms.length;
			for (int j = 0; j < len; j++) {
				DataGoodsNorms g = specialNorms[i].goodsNorms[j];
				CartItemView item = new CartItemView(this, g, cartcb, view,
						sp.specialId);
				if (len - 1 == j) {
					item.setSeparateLine(true);
				}
				view.gsView.addView(item.view, layoutParams);
			}
		}
	}

	/**
	 * Only the backgrounds reflect isCommit; the text stays white in both states.
	 */
	void updateIsCommit() {
		findViewById(R.id.tv_now_pay).setBackgroundResource(
				isCommit ? R.drawable.color_red_selector
						: R.drawable.btn_not_comit_other);
		tvOtherPay.setBackgroundResource(isCommit ? R.drawable.other_pay_red_selector
				: R.drawable.btn_not_comit_now);
		if (!isCommit) {
			((TextView) findViewById(R.id.tv_now_pay)).setTextColor(Color
					.parseColor("#ffffff"));
			tvOtherPay.setTextColor(Color.parseColor("#ffffff"));
		} else {
			((TextView) findViewById(R.id.tv_now_pay)).setTextColor(Color
					.parseColor("#ffffff"));
			tvOtherPay.setTextColor(Color.parseColor("#ffffff"));
		}
	}

	/**
	 * After a removal, i and size are both decremented so the same index is checked again, since
	 * later items shift down when the app removes from this list.
	 */
	private void deleOrderItem() {
		List<OrderItem> orderGsItems = MainApp.getAppInstance().getOrderList();
		if (orderGsItems == null)
			return;
		int size = orderGsItems.size();
		for (int i = 0; i < size; i++) {
			if (orderGsItems.get(i).isSele) {
				MainApp.getAppInstance().removeOrderItem(
						orderGsItems.get(i));
				size--;
				i--;
			}
		}
		myOrderGsList = MainApp.getAppInstance().getOrderList();
	}

	/**
	 * Asks for confirmation; sure hands all row context to OrderNewRemoveItemListener, and cancel
	 * only closes the dialog.
	 */
	void showDialog(final CartSpecialView bb, final String specialId,
			final CartItemView item, final String spid) {
		final OrderItem gs = item.item;
		final View v = item.view;
		final Dialog dialog = new CustomDialog(this, R.style.dialog);
		dialog.setContentView(R.layout.custom_dialog);
		TextView txt_content = (TextView) dialog
				.findViewById(R.id.txt_content);
		txt_content.setText(R.string.order_isdel);
		dialog.show();
		dialog.findViewById(R.id.btn_sure).setOnClickListener(
				new OrderNewRemoveItemListener(this,gs, bb, v, dialog, specialId,
						spid, item));
		dialog.findViewById(R.id.btn_cancel).setOnClickListener(
				new OrderNewDialogCloseListener(this,dialog));

	}

	/**
	 * Clears the cached entry ("activityid" + id) for every promotion, then empties dops, which
	 * hides the section.
	 */
	void removeAllDopsIsSele() {
		for (DataPromotion dp : dops) {
			MainApp.getAppInstance().mCache.remove("activityid"
					+ dp.activityId);
		}
		dops.clear();
		updatePromotion();
	}

	/**
	 * Drops the goods' promotion only when no goods left in the order list shares its activity, so
	 * it must run after the goods has been removed from that list.
	 */
	void removeDopByOrderItem(OrderItem oi) {
		String actId = getActIdByGoodsId(oi.gsId);
		if (actId != null) {
			boolean has = false;
			for (OrderItem i : MainApp.getAppInstance().getOrderList()) {
				String actId2 = getActIdByGoodsId(i.gsId);
				if (actId2 != null && actId.equals(actId2)) {
					has = true;
					break;
				}
			}
			if (!has) {
				Iterator<DataPromotion> itr = dops.iterator();
				while (itr.hasNext()) {
					DataPromotion dp = itr.next();
					if (dp.activityId.equals(actId)) {
						itr.remove();
						MainApp.getAppInstance().mCache.remove("activityid"
								+ dp.activityId);
					}
				}
				updatePromotion();
			}
		}
	}

	/**
	 * Views removed from mLayout shift later children down, so i and n are decremented to stay in
	 * step.
	 */
	void removeAllSeleItem() {
		int n = mLayout.getChildCount();
		for (int i = 0; i < n; i++) {
			View v = mLayout.getChildAt(i);
			Object tag = v.getTag();
			if (tag instanceof CartItemView) {
				CartItemView item = (CartItemView) tag;
				OrderItem gs = item.item;
				if (gs.isSele) {
					MainApp.getAppInstance().removeOrderItem(gs);
					mLayout.removeView(v);
					i--;
					n--;
					removeDopByOrderItem(gs);
				}
			}
		}
		// An empty list hides the middle section and every promotion; otherwise the price is
		// recomputed. The saved remark is cleared in both cases.
		if (mLayout.getChildCount() == 0) {
			findViewById(R.id.layout_middle).setVisibility(View.INVISIBLE);
			removeAllDopsIsSele();
		} else {
			countAllPrice();
		}
		SharedSetting.clearRemark(OrderNewActivity.this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	String couponCode;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A coupon result stores the code, marks the row's promotion selected and reloads the cart
		// through ActivityUpdateListener.
		if (requestCode == COUPON && resultCode == RESULT_OK) {
			couponCode = data.getStringExtra("couponCode");
			DataPromotion dp = (DataPromotion) selectBtView.getTag();
			ImageView chooseBtn = (ImageView) selectBtView
					.findViewById(R.id.img_sele);
			dp.isSele = true;
			chooseBtn.setImageResource(R.drawable.order_select);
			setOnUpdatedClickListener(new ActivityUpdateListener());
			netData();
		} else if (requestCode == 200 && resultCode == RESULT_OK) {
			if (data == null) {
				return;
			}
			adress_id = data.getStringExtra("addressId");
			// The array is read as consignee, address, phone and delivery time, so it needs at
			// least 4 entries.
			String[] addressInfo = data.getStringArrayExtra("addressInfo");
			if (addressInfo != null) {
				consigneeTv.setText(addressInfo[0]);
				addressTv.setText(addressInfo[1]);
				phoneTv.setText(addressInfo[2]);
				dateTv.setText(addressInfo[3]);
			}
			findViewById(R.id.layout_addads).setVisibility(View.GONE);
			findViewById(R.id.layout_address).setVisibility(View.VISIBLE);
		} else if (requestCode == 300 && resultCode == RESULT_OK) {
			if (data == null) {
				return;
			}
			// A result with no extras leaves the remark and invoice unchanged.
			if (data.getExtras() != null) {
				strRemark = data.getStringExtra("remark");
				strInvoice = data.getStringExtra("invoice");
				setInvoiceInfo();
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	};

	/**
	 * Only a selected row with this id is toggled off; its goods are then unmarked and the loop
	 * stops at that first match.
	 */
	private void updateDopSelectStatus(String actId) {
		int n = activityItemLayout.getChildCount();
		for (int i = 0; i < n; i++) {
			View v = activityItemLayout.getChildAt(i);
			DataPromotion dp = (DataPromotion) v.getTag();
			if (dp.activityId.equals(actId)) {
				if (dp.isSele) {
					dp.isSele = !dp.isSele;
					ImageView chooseBtn = (ImageView) v
							.findViewById(R.id.img_sele);
					chooseBtn
							.setImageResource(R.drawable.order_select_press);
					setSeleActivityId(false, dp.activityId);
					return;
				}
			}
		}
	}

	/**
	 * Requests page 1 of the user's addresses; OrderNewAddressHandler passes the result to
	 * successUserAddress.
	 */
	private void getUseAddress() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(APIManager.HTTPS).append("m=Safe&a=addrlist&nowpage=1");
		JsonRequest.get(this, buffer.toString(),
				new OrderNewAddressHandler(this,this, AddrlistResponce.class));
	}

	/**
	 * When several addresses carry the default flag "1", the last one wins; when none does,
	 * adress_id stays unset and submitting shows no_address.
	 */
	final void successUserAddress(AddrlistResponce response) {
		if (response.getTotals().equals("0")) {
			findViewById(R.id.layout_address).setVisibility(View.GONE);
			findViewById(R.id.layout_addads).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.layout_address).setVisibility(View.VISIBLE);
			findViewById(R.id.layout_addads).setVisibility(View.GONE);
			List<AddressData> lAddrs = response.getData();
			for (int i = 0; i < lAddrs.size(); i++) {
				AddressData add = lAddrs.get(i);
				if (add.getDefaultAddress().equals("1")) {
					adress_id = add.getAddressId();
					consigneeTv.setText(add.getConsignee());
					String citystr = add.getCityText();
					// A missing city contributes an empty string instead of "null" to the joined
					// address.
					if (Util.isEmpty(citystr)){
						citystr = "";
					}
						addressTv.setText(add.getProvinceText() + citystr + add.getDistrictText() + add.getAddress());
						phoneTv.setText(add.getMobile());
						dateTv.setText(add.getBestTime());
						((TextView) findViewById(R.id.txt_phone)).setText(add	.getMobile());
				}
			}
		}
	}

	@Override
	protected void onPause() {
		// clearData can null the dialog, hence the check.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		super.onPause();
	}

	/**
	 * Uses a fixed default share state when the app has none, then builds the share dialog whose
	 * callback handles the chosen target.
	 */
	private void otherPayInfo() {
		if (MainApp.getAppInstance().shareState == null) {
			int[] shareState = new int[] { 1, 3, 6 };
			MainApp.getAppInstance().shareState = shareState;
		}
		DataGoods dg = new DataGoods();
		shareDialog = new ShareDialog(this, true, 0,
				MainApp.getAppInstance().shareState, dg, null, 1, new OrderNewShareCallback(this));
	}

	/**
	 * The dialog is created once and reused for every later discount choice.
	 */
	private void choseDiscount(DataPromotion dp) {
		if (bottomDialog == null)
			bottomDialog = new BottomDialog(OrderNewActivity.this, new OrderNewBottomDialogCallback(OrderNewActivity.this));
		bottomDialog.showDiscountDialog(dp);
	}

	private BottomDialog bottomDialog;
	String isDiscontHand = "0";

	/**
	 * For each type 4 or 5 promotion, the row is deselected; a selected option then replaces its
	 * activityId with the option's couponId and selects it, so the last selected option wins. The
	 * cart is then reloaded with the manual flag set.
	 */
	final void discountBack() {
		if (dops != null) {
			boolean isCanDiscount = true;
			for (DataPromotion dp : dops) {
				if (dp.type.equals("4") || dp.type.equals("5")) {
					dp.isSele = false;
					List<DataPromotion.Option> roms = dp.options;
					if (roms != null) {
						for (DataPromotion.Option o : roms) {
							if (o.isSele) {
								dp.activityId = o.couponId;
								dp.isSele = isCanDiscount;
							}
						}
					}
				}
			}
			isDiscontHand = "1";
			setOnUpdatedClickListener(new ActivityUpdateListener());
			netData();
		}
	}

	BroadcastReceiver endReceiver = new FinishReceiver(this);

	@Override
	protected void onDestroy() {
		// Pairs with the registerReceiver in initData; the cart keeps its goods, all selected
		// again, for the next visit.
		unregisterReceiver(endReceiver);
		// 刷新购物车
		MainApp.getAppInstance().resetOrderListSelect();
		MainApp.getAppInstance().getEvents().clear();
		super.onDestroy();
	}

	/**
	 * Finishing after the start keeps Back from returning to the already submitted order.
	 */
	private void toOtherPaySuccess() {
		Intent in = new Intent(this, OtherPaySuccessActivity.class);
		in.putExtra("order_no", orderNum);
		in.putExtra("order_id", "");
		in.putExtra("goods_id", "");
		in.putExtra("goods_name", "");
		in.putExtra("payamount", orderPrice);
		in.putExtra("proxyPayUrl", proxyPayUrl);
		in.putExtra("endTime", payTime);
		in.putExtra("fromPage", "commitOrderPager");
		startActivity(in);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		// Both the remark row and the invoice row open the same editor.
		case R.id.layout_remark:
		case R.id.layout_des:
			forwardTo();
			break;
		// With an address shown, the picker list opens; with none, the new-address editor opens.
		// Both reply under code 200.
		case R.id.layout_address:
			Intent in = new Intent(OrderNewActivity.this,
					UserAddrsActivity.class);
			in.putExtra("isOrder", true);
			startActivityForResult(in, 200);
			break;
		case R.id.layout_addads:
			Intent address = new Intent(OrderNewActivity.this,
					UserAddrDetailActivity.class);
			startActivityForResult(address, 200);
			break;

		case R.id.btn_no:
			MainApp.getAppInstance().goHome();
			break;
		case R.id.tv_other_pay:
			if (isCommit)
				otherPayInfo();
			break;
		case R.id.tv_now_pay:
			if (isCommit == false) {
				return;
			}
			// For payment type 3 nothing is submitted when the WX app check fails; curPos -1 is
			// ignored on the direct-pay path.
			if (selectPayType == 3) {
				if (!Util.isWXAppInstalledAndSupported(OrderNewActivity.this,
						api)) {
					return;
				}
			}
			commitOrder(0, -1);

			break;
		}
	}

	@Override
	protected void clearData() {
		specialNorms = null;
		progressDialog = null;
		payMent = null;
		shareDialog = null;
	}
}
