/*
 * Shows one order's details and lets the user pay, cancel, delete, complain about, rebuy or chat
 * about it. Each onResume fetches the order by order_no. Package-private update methods then turn
 * parts of the JSON reply into views: the header, prices and address, the pay or no-pay controls
 * chosen by order state, the goods rows, the services, the delivery steps and the contact buttons.
 * Fields set while parsing (order_state, payment_id, canPay, goodsItems, kfUid, returnUid and
 * others) are read later by the handlers in onClick. Payment goes through PayTools, using a pay
 * type held on the app-wide MainApp instance.
 */
package com.dalretia.kanjia.main;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.tools.RequestManager;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.dalretia.kanjia.R;
import com.dalretia.kanjia.data.DataGoods;
import com.dalretia.kanjia.data.OrderItem;
import com.dalretia.kanjia.easemob.main.activity.ChatActivity;
import com.dalretia.kanjia.net.APIManager;
import com.dalretia.kanjia.tool.Util;
import com.dalretia.kanjia.ui.CustomDialog;
import com.dalretia.kanjia.ui.Payment;
import com.dalretia.kanjia.util.PayTools;
import com.dalretia.kanjia.util.SharedSetting;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserOrderDetailActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * updateDeliveryInfo uses this and time_hour to split the seconds since shipping into whole
	 * days and leftover hours.
	 */
	static final int time_day = 86400; // 一天的秒数
	static final int time_hour = 3600; // 一小时是 3600 秒
	/**
	 * Only timeEnd sets this to false, and the shown code never sets it back, so for the rest of
	 * this activity's life the own-pay and proxy-pay branches of onClick do nothing.
	 */
	boolean canPay = true;// 由倒计时时间决定是否可以支付
	boolean isFirst = true;
	String order_no;
	String orderNoStr;
	String orderId;
	String order_name;
	/**
	 * The raw totalPrice text, kept as sent, for the proxy-pay share and the chat screen.
	 * order_price below holds the same value parsed to a float for WeChat pay and the total-price
	 * line.
	 */
	private String orderPrice;// 订单金额 10.00
	/**
	 * Also copied to MainApp's orderDetailPayType, which is the value onClick actually reads when
	 * starting a payment.
	 */
	int payment_id;// 支付方式
	private float order_price;
	/**
	 * Set in updateView, and read by updatePayOrNoPay, updateDelOrder, initGoodsItem and
	 * updataContactStatus to choose what is shown. The codes handled are 0, 1, 2, 5, 7, 10, 20 and
	 * 21.
	 */
	private int order_state;// 订单状态
	String payno;
	private int num;
	/**
	 * Read from payTime. A value above 0 starts the MainApp countdown; 0 or below calls timeEnd at
	 * once.
	 */
	int time;// 限时支付时间
	private TextView txt_ordno, txt_orddate, txt_addressor, txt_address, txt_tel, txt_posttime,
			txt_invoice;// 订单编号，下单时间，配送时间
	private WebView orderDetailWv;
	LinearLayout step_layout;// 物流

	private Button btn_dele_order, btn_dele_order2;// 删除订单
	private Button button_buy2, button_ts;// 重新购买，投诉

	private RelativeLayout nopay_view;// 到底部 || 待付款 - 灰色按钮
	private Button otherPayBtn, nowPayBtn, nowPayBtn2;
	private RelativeLayout pay_way_rl;// 支付方式
	RelativeLayout layouNopay;// 到底部的线
	private LinearLayout returnGoodsContactsLin;
	private LinearLayout contactBusinessLin;
	private LinearLayout contactMainLin;
	TextView payWayTV;// 控制 "支付方式"的显示和 Dialog

	private LinearLayout dynamic_layout;// 订单商品
	private LinearLayout layout_actions;// 可使用的服务

	/** "取消订单 || 删除" */
	private TextView tv_cancel;
	private ImageView infoIv;// 订单图标

	private IWXAPI api;// 微信支付

	private ArrayList<DataGoods> gslist;

	private String returnUid;// 退货联系人
	private String kfUid;
	private TextView contactSellerTv, goodsInfoTv, returnGoodsContactsTv;
	private String kfIcon, supplierName;
	/**
	 * Both default to "0", so each contact entry is hidden unless the reply sends a different
	 * value for it.
	 */
	private String kfShow = "0";
	private String returnShow = "0"; // 默认值为0，0-不显示，1-显示

	private CustomDialog progressDialog;
	private Dialog errorDialog;
	private CustomDialog progressPayDialog;// 切换页面使用
	/**
	 * onClick starts an own payment only when this is non-null. It has package access, so other
	 * classes in this package can assign it.
	 */
	String currentPayWay;
	String fromPage;// 没什么用处
	private String chatName;

	Payment payMent;
	String proxyPayUrl;// 代付款链接
	/**
	 * After updateGoodsItem this holds the items of every group in one flat array, and buyAgain
	 * walks that array.
	 */
	private JSONArray goodsItems;
	private ImageView pay_way_iv;
	boolean isShopping;// 是否允许重新购买，1 允许
	boolean isComplaint;// 是否允许投诉，0 允许，1 不允许
	boolean isReturnApply;// 0 不允许，1 允许
	/**
	 * Comes from the intent extra spelled "isShowScoll". When true, the delivery step list stays
	 * expanded and the screen scrolls to it; when false, the list starts collapsed.
	 */
	boolean isShowScroll;// 是否滚动物流，无物流就是false
	boolean canDel;// 是否能删除
	String returnCause;// 退货原因

	@Override
	protected void clearData() {
		gslist = null;
		progressDialog = null;
		payMent = null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// A window feature must be requested before any content is added to the window, so this
		// call has to come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		chatName = SharedSetting.getUserChatName(this);
		fromPage = getIntent().getStringExtra("fromPage");
		setContentView(R.layout.userorder_detail_view);
		// initListener attaches listeners to fields that initview looks up, so swapping the two
		// calls would make initListener dereference null fields.
		initview();
		initListener();
		findViewById(R.id.btn_back).setOnClickListener(this);

		order_no = getIntent().getStringExtra("order_no");
		isShowScroll = getIntent().getBooleanExtra("isShowScoll", false);

		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		// setLayerType exists only from API 11, so older systems skip this software-layer setting
		// for the delivery section's line view.
		if (Build.VERSION.SDK_INT >= 11) {
			findViewById(R.id.us_delivery).findViewById(R.id.line).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
	}

	/** 判断支付方式 */
	public void validateCoin(int payType) {// 根据 orderDetailPayType 来选择支付方式
		if (payType == 1) {// 支付宝离线支付
			PayTools.alipayClientPay(this, order_no, progressDialog, getString(R.string.wait_pay_list), payType);
		} else if (payType == 3) {// 微信支付
			PayTools.weixinPay(this, progressDialog, order_no, order_name, order_price, getString(R.string.wait_pay_list), payType);
		} else if (payType == 2) {// 支付宝在线支付
			PayTools.alipayWebPay(this, order_no, getString(R.string.wait_pay_list), payType);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		closeDialog();
		// This runs after onCreate as well as on every return to the screen, so the first load and
		// any reload after paying in another app both go through here.
		orderDetail();// 约束条件：防止切换页面支付成功的情况
	}

	private void initListener() {
		findViewById(R.id.button_buy2).setOnClickListener(this);
		btn_dele_order2.setOnClickListener(this);
		btn_dele_order.setOnClickListener(this);
		button_ts.setOnClickListener(this);
		otherPayBtn.setOnClickListener(this);// 其他人代付
		nowPayBtn.setOnClickListener(this);// 去支付
		nowPayBtn2.setOnClickListener(this);
		contactBusinessLin.setOnClickListener(this);
		returnGoodsContactsLin.setOnClickListener(this);
	}

	private void initview() {
		pay_way_rl = (RelativeLayout) findViewById(R.id.pay_way_rl);
		pay_way_iv = (ImageView) findViewById(R.id.pay_way_iv);
		infoIv = (ImageView) findViewById(R.id.info_iv);// 上方图片
		nopay_view = (RelativeLayout) findViewById(R.id.nopay_view);
		btn_dele_order2 = (Button) findViewById(R.id.btn_dele_order2);// 删除订单
		btn_dele_order = (Button) findViewById(R.id.btn_dele_order);// 删除订单
		button_buy2 = (Button) findViewById(R.id.button_buy2);// 重新购买
		button_ts = (Button) findViewById(R.id.button_ts);
		otherPayBtn = (Button) findViewById(R.id.btn_other_pay);
		nowPayBtn = (Button) findViewById(R.id.button_now_pay);
		nowPayBtn2 = (Button) findViewById(R.id.button2);
		payWayTV = (TextView) findViewById(R.id.pay_way_tv);

		txt_ordno = (TextView) findViewById(R.id.info_order_number_tv);// 编号
		txt_orddate = (TextView) findViewById(R.id.info_time_tv);
		txt_addressor = (TextView) findViewById(R.id.user_tv);
		txt_address = (TextView) findViewById(R.id.info_address_tv);
		txt_tel = (TextView) findViewById(R.id.mobile_tv);
		txt_posttime = (TextView) findViewById(R.id.post_time_tv);
		contactSellerTv = (TextView) findViewById(R.id.contact_seller_tv);
		goodsInfoTv = (TextView) findViewById(R.id.goods_info);
		txt_invoice = (TextView) findViewById(R.id.tv_invoice);
		dynamic_layout = (LinearLayout) findViewById(R.id.dynamic_layout);
		layout_actions = (LinearLayout) findViewById(R.id.layout_actions);
		orderDetailWv = (WebView) findViewById(R.id.order_detail_wv);
		layouNopay = (RelativeLayout) findViewById(R.id.layout_pay_view);

		contactBusinessLin = (LinearLayout) findViewById(R.id.contact_seller_lin);
		returnGoodsContactsLin = (LinearLayout) findViewById(R.id.return_goods_contacts_lin);
		contactMainLin = (LinearLayout) findViewById(R.id.contact_main_lin);

		returnGoodsContactsTv = (TextView) findViewById(R.id.return_goods_contacts);

		goodsview();

		progressDialog = CustomDialog.createDialog(this);
		progressDialog.setCancelable(false);
	}

	private void goodsview() {
		gslist = new ArrayList<DataGoods>();
	}

	// 网络

	private void orderDetail() {
		String url = APIManager.HTTPS + "m=Safe&a=orderGoodsDetail&order_no=" + order_no;
		// Plain GET built by appending order_no to the query string. The reply goes to an
		// OrderDetailRequestListener that holds this activity.
		RequestManager.getInstance(this).get(url, null, new OrderDetailRequestListener(this), false, 0);
	}

	void updateView(JSONObject json) throws Exception {
		// getInt and getString throw JSONException when a key is missing, so a reply without any
		// one of these fields stops updateView there, and views further down keep their old
		// content.
		order_state = json.getInt("orderState");// 0 待付款 1 待发货
		orderNoStr = json.getString("orderNo");
		order_name = json.getString("orderName");
		num = json.getInt("num");
		orderPrice = json.getString("totalPrice");// 订单金额
		// A value such as "10.00" becomes 10.0f. Text that is not a number throws
		// NumberFormatException out of this method.
		order_price = Float.valueOf(json.getString("totalPrice"));// 订单金额
		payment_id = json.getInt("paymentId"); // 结算支付方式Id 默认选择
		// Stored app-wide so that onClick's pay path and setLayoutPayText both see this order's
		// payment type.
		MainApp.getAppInstance().orderDetailPayType = payment_id;
		payno = json.getString("payno");

		txt_ordno.setText("订单编号：" + json.getString("orderNo"));
		txt_orddate.setText("下单时间：" + Util.getFullDataTime(json.getString("orderTime")));

		TextView allPrice = (TextView) findViewById(R.id.textView_total);
		TextView allnum = (TextView) findViewById(R.id.detail_num);
		allnum.setText(num + "件商品,共");
		// 商品单价共计
		allPrice.setText(json.getString("goodsPrice"));

		TextView needpayPrice = (TextView) findViewById(R.id.textView_all);
		needpayPrice.setText(json.getString("totalPrice"));

		// 以下是收货信息
		txt_addressor.setText("收货人：" + json.getString("consignee"));
		txt_address.setText(json.getString("address"));
		txt_tel.setText(json.getString("mobile"));
		txt_address.setText(json.getString("address"));
		String posttime = "";
		// An empty bestTime leaves the delivery-time field blank.
		if (!Util.isEmpty(json.getString("bestTime"))) {
			posttime = json.getString("bestTime");
			txt_posttime.setText(posttime);
		} else {
			txt_posttime.setText(posttime);
		}
		// Only isInvoice == 1 shows the invoice title; any other value shows the placeholder
		// string.
		if (json.getInt("isInvoice") == 1) {
			txt_invoice.setText(json.getString("invoiceTitle")); // 发票抬头
		} else {
			txt_invoice.setText(getString(R.string.bill_type_null));
		}

		String remark = json.getString("remark");
		if (!Util.isEmpty(remark)) {
			((TextView) findViewById(R.id.tv_mark)).setText(remark); // 订单备注
		} else {
			((TextView) findViewById(R.id.tv_mark)).setText(getString(R.string.bill_type_null));
		}

		TextView padNum = (TextView) findViewById(R.id.text_status);// 用户订单状态对应文字
		String orderstatus = json.getJSONObject("stateText").getString("text");
		padNum.setText(orderstatus);
		// tv_cancel is looked up here, not in initview, so this line must stay before
		// updatePayOrNoPay and updateDelOrder, which both use it.
		tv_cancel = (TextView) findViewById(R.id.tit_cancel);

		// The order matters. updatePayOrNoPay hides tv_cancel for every state other than 0, and
		// updateDelOrder may then show it again as a delete action for states 2, 10, 20 and 21.
		updatePayOrNoPay(json);
		updateDelOrder();
	}

	/**
	 * A confirm dialog that cannot be dismissed with back. Each button's listener receives the
	 * dialog so it can close it.
	 */
	void showCancelDialog() {
		final Dialog delDialog = new CustomDialog(this, R.style.dialog);
		delDialog.setContentView(R.layout.custom_dialog);
		delDialog.setCancelable(false);
		TextView contentTV = (TextView) delDialog.findViewById(R.id.txt_content);
		contentTV.setText(getString(R.string.cancel_order));
		delDialog.show();
		delDialog.findViewById(R.id.btn_sure).setOnClickListener(new CancelOrderClickListener(this, delDialog));
		delDialog.findViewById(R.id.btn_cancel).setOnClickListener(new DismissCancelDialogClickListener(this, delDialog));
	}

	/**
	 * Same build as showCancelDialog, with delete text and delete listeners on the two buttons.
	 */
	void showDelDialog() {
		final Dialog delDialog = new CustomDialog(this, R.style.dialog);
		delDialog.setContentView(R.layout.custom_dialog);
		delDialog.setCancelable(false);
		TextView contentTV = (TextView) delDialog.findViewById(R.id.txt_content);
		contentTV.setText(getString(R.string.delete_order));
		delDialog.show();
		delDialog.findViewById(R.id.btn_sure).setOnClickListener(new DeleteOrderClickListener2(this, delDialog));
		delDialog.findViewById(R.id.btn_cancel).setOnClickListener(new DismissDeleteDialogClickListener(this, delDialog));
	}

	void updateDelOrder() {
		// Only states 2, 10, 20 and 21 set canDel. Nothing here sets it back to false, so once
		// true it stays true across reloads.
		switch (order_state) {
		case 2:// 待评价
		case 10:// 退货完成
		case 20:// 订单完成
		case 21:// 关闭订单
			canDel = true;
			break;
		default:
			break;
		}
		if (canDel) {
			tv_cancel.setVisibility(View.VISIBLE);
			tv_cancel.setText(getString(R.string.delete));
			// Replaces the cancel-dialog listener that updatePayOrNoPay set on the same view.
			tv_cancel.setOnClickListener(new ShowDeleteDialogClickListener(this));
		}
	}

	// 当订单状态为待付款 0 时，需要特殊处理
	void updatePayOrNoPay(JSONObject json) throws Exception {
		if (!json.isNull("isShopping")) {
			// The raw value is compared as text, so a JSON string "1" and a numeric 1 both count
			// as true. The same holds for isComplaint and apply.
			isShopping = json.get("isShopping").toString().equals("1");
		}
		if (!json.isNull("isComplaint")) {
			isComplaint = json.get("isComplaint").toString().equals("0");// 0 允许，1不允许，取的反值
		}
		if (!json.isNull("apply")) {
			isReturnApply = json.get("apply").toString().equals("1");// 0 不允许，1 允许
		}
		if (!json.isNull("cause")) {
			returnCause = json.getString("cause");
		}

		// State 0 is the unpaid order: it gets the pay block, the bottom bar, the cancel action
		// and the payment countdown.
		if (order_state == 0) {
			infoIv.setBackgroundResource(R.drawable.icon_daizhifu);
			findViewById(R.id.pay_view).setVisibility(View.VISIBLE);
			findViewById(R.id.to_bottom).setVisibility(View.VISIBLE);
			tv_cancel.setVisibility(View.VISIBLE);
			tv_cancel.setOnClickListener(new ShowCancelDialogClickListener(this));

			time = json.getInt("payTime");// 限时支付时间 0 无时间限制
			final TextView payTime = (TextView) findViewById(R.id.pay_time);

			// A positive payTime starts the MainApp countdown, with a TimeEndCallback that fires
			// when it ends. 0 or below goes straight to timeEnd, which marks the time as finished
			// and sets canPay to false.
			if (time > 0) {
				MainApp.getAppInstance().refreshLimitedPayTime(time, payTime, new TimeEndCallback(this, payTime));
			} else {
				timeEnd(payTime);
			}
			// The listener is attached here but the row starts out not clickable with no arrow.
			// Only isProxyPay "0" re-enables it.
			pay_way_rl.setOnClickListener(new PayDialogClickListener(this));
			pay_way_rl.setClickable(false);
			pay_way_iv.setVisibility(View.GONE);
			// "0" shows ll_my_pay with a changeable pay method. Any other value shows ll_pay with
			// the method locked. A missing or null value shows neither layout and leaves the row
			// locked.
			if (!json.isNull("isProxyPay")) {
				if (json.getString("isProxyPay").equals("0")) {
					findViewById(R.id.ll_my_pay).setVisibility(View.VISIBLE);
					pay_way_rl.setClickable(true);
					pay_way_iv.setVisibility(View.VISIBLE);
					MainApp.getAppInstance().setLayoutPayText(payWayTV, payment_id, true);
				} else {// 代付款，不能改支付方式
					findViewById(R.id.ll_pay).setVisibility(View.VISIBLE);
					MainApp.getAppInstance().setLayoutPayText(payWayTV, payment_id, true);
					pay_way_rl.setClickable(false);
					pay_way_iv.setVisibility(View.GONE);
				}
			} else {
				MainApp.getAppInstance().setLayoutPayText(payWayTV, payment_id, true);
			}
		} else {// 待发货，待收货，待签收
			tv_cancel.setVisibility(View.GONE);
			pay_way_iv.setVisibility(View.GONE);
			findViewById(R.id.to_bottom).setVisibility(View.GONE);
			MainApp.getAppInstance().setLayoutPayText(payWayTV, payment_id, true);

			// cwap is a URL. If it is missing or empty, the web view container is hidden and
			// nothing is loaded.
			String html2View = "";
			if (!json.isNull("cwap"))
				html2View = json.getString("cwap");
			if (TextUtils.isEmpty(html2View)) {
				findViewById(R.id.order_detail_wv_ll).setVisibility(View.GONE);
			} else {
				findViewById(R.id.order_detail_wv_ll).setVisibility(View.VISIBLE);
				MainApp.getAppInstance().setWebViewSetting(orderDetailWv, true);
				orderDetailWv.loadUrl(html2View);
			}

			// 待收货、退货完成 , 显示投诉按钮
			if (order_state == 5 || order_state == 10) {
				findViewById(R.id.to_bottom).setVisibility(View.VISIBLE);
				// A complaint-allowed order shows button_ts, which has a click listener. Otherwise
				// button_ts2 is shown, and this file gives it no listener.
				if (isComplaint) {
					button_ts.setVisibility(View.VISIBLE);
				} else {
					findViewById(R.id.button_ts2).setVisibility(View.VISIBLE);
				}
			}

			// States not listed here, such as 3 or 7, get only the shared handling above. States 2
			// and 10 get no status icon from this switch.
			switch (order_state) {
			case 1:// 待发货
				infoIv.setBackgroundResource(R.drawable.icon_daifahuo);
				break;
			case 2:// 待评价
				findViewById(R.id.to_bottom).setVisibility(View.VISIBLE);
				nopay_view.setVisibility(View.VISIBLE);
				btn_dele_order2.setVisibility(View.VISIBLE);
				break;
			case 5:// 待收货
				infoIv.setBackgroundResource(R.drawable.icon_daishouhuo);
				findViewById(R.id.to_bottom).setVisibility(View.VISIBLE);
				nopay_view.setVisibility(View.VISIBLE);
				break;
			case 10:// 退货完成
				findViewById(R.id.to_bottom).setVisibility(View.VISIBLE);
				nopay_view.setVisibility(View.VISIBLE);
				btn_dele_order2.setVisibility(View.VISIBLE);
				break;
			case 20:// 订单完成
			case 21:// 关闭订单
				findViewById(R.id.to_bottom).setVisibility(View.VISIBLE);
				nopay_view.setVisibility(View.VISIBLE);
				btn_dele_order2.setVisibility(View.VISIBLE);
				// Rebuying is offered only on closed or completed orders, and only when the reply
				// sent isShopping as 1.
				button_buy2.setVisibility(isShopping ? View.VISIBLE : View.GONE);
				break;
			}
		}
	}

	// 限时支付时间结束才调用
	void timeEnd(TextView mpayTime) {
		canPay = false;
		mpayTime.setText(getString(R.string.alr_finish));
		otherPayBtn.setBackgroundResource(R.drawable.btn_not_comit_now);
		nowPayBtn.setBackgroundResource(R.drawable.btn_not_comit_other);
		nowPayBtn2.setBackgroundResource(R.drawable.btn_not_comit_other);
		MainApp.getAppInstance().hasNoPay = false;
		MainApp.getAppInstance().triggerOnOrderListSizeChangeListener();
	}

	// 订单商品详情
	void updateGoodsItem(JSONArray gsArray, Context cxt) throws Exception {
		// onResume reloads the order on every return, so the old rows must be cleared first or the
		// goods would be listed twice.
		dynamic_layout.removeAllViews();// 清空一下
		gslist.clear();
		JSONArray allItems = new JSONArray();
		// gsArray holds groups, and each group carries its own "item" array of goods.
		for (int k = 0; k < gsArray.length(); k++) {
			JSONObject gsjson = gsArray.getJSONObject(k);
			// goodsItems holds the current group while rendering. After the loop it is set to
			// the items of all groups, and buyAgain reads that array.
			goodsItems = gsjson.getJSONArray("item");
			for (int i = 0; i < goodsItems.length(); i++) {
				JSONObject datajson = goodsItems.getJSONObject(i);
				allItems.put(datajson);
				LinearLayout layoutcell2 = (LinearLayout) View.inflate(UserOrderDetailActivity.this, R.layout.userorder_gs_view, null);
				// The index restarts in each group, so row ids repeat across groups and only mark
				// the position within a group.
				layoutcell2.setId(i);
				dynamic_layout.addView(layoutcell2);
				// The divider is hidden only on the last row of each group. For 3 items, rows 0
				// and 1 keep it and row 2 hides it; a single item is its own last row.
				if (goodsItems.length() == 1) {
					layoutcell2.findViewById(R.id.gs_line).setVisibility(View.GONE);
				} else {
					if (i == goodsItems.length() - 1) {
						layoutcell2.findViewById(R.id.gs_line).setVisibility(View.GONE);
					}
				}
				ImageView img_icon = (ImageView) layoutcell2.findViewById(R.id.imageView1);
				TextView txt_unsale = (TextView) layoutcell2.findViewById(R.id.txt_unsale);
				TextView txt_gsname = (TextView) layoutcell2.findViewById(R.id.textView1);
				TextView txt_gsprice = (TextView) layoutcell2.findViewById(R.id.textView2);
				// 76 of 255 makes the "not for sale" badge background about 30% opaque.
				txt_unsale.getBackground().setAlpha(76); // 0-255 透明度
				String gsName = "";
				String gsPrice = "";
				if (!Util.isEmpty(datajson.getString("goodsName"))) {
					gsName = datajson.getString("goodsName");
				}
				if (datajson.getInt("isSale") == 0) {// 不能购买标示
					txt_unsale.setVisibility(View.VISIBLE);
				} else {
					txt_unsale.setVisibility(View.GONE);
				}
				txt_gsname.setText(gsName);
				txt_gsname.invalidate();// 防止部分字叠加的情况
				// crazyPrice is read as a double, narrowed to float, formatted by Util.floatTrans
				// and shown with the yuan unit.
				gsPrice = String.valueOf(Util.floatTrans((float) datajson.getDouble("crazyPrice")));
				txt_gsprice.setText(gsPrice + getString(R.string.gs_yuan));

				APIManager.loadUrlImage2(datajson.getString("imgUrl"), img_icon); // 图片
				// num, color and skuSize are optional. When one is missing or null, its view keeps
				// the layout's default text.
				if (!datajson.isNull("num")) {
					TextView txt_num = (TextView) layoutcell2.findViewById(R.id.textView3);
					txt_num.setText(datajson.getString("num"));
				}

				if (!datajson.isNull("color")) {
					TextView color = (TextView) layoutcell2.findViewById(R.id.textView7);
					color.setText(datajson.getString("color"));
				}

				if (!datajson.isNull("skuSize")) {
					TextView color = (TextView) layoutcell2.findViewById(R.id.textView8);
					color.setText(datajson.getString("skuSize"));
				}

				layoutcell2.setOnClickListener(new OrderGoodsClickListener(this, datajson, cxt));

				initGoodsItem(layoutcell2, datajson);

			}
			// 设置总价
			MainApp.getAppInstance().setAllPrice((TextView) findViewById(R.id.all_price), order_price, num);
		}
		goodsItems = allItems;

	}

	private void initGoodsItem(LinearLayout layoutcell2, JSONObject datajson) throws Exception {
		RelativeLayout show_return_rl = (RelativeLayout) layoutcell2.findViewById(R.id.show_return_rl);
		Button tv_show = (Button) layoutcell2.findViewById(R.id.tv_show);
		Button tv_show_success = (Button) layoutcell2.findViewById(R.id.tv_show_success);

		// Review and return buttons appear only for states 5, 7 and 10. isBask "1" shows the
		// already-reviewed button in place of the review action, and a missing isBask throws.
		if (order_state == 10 || order_state == 5 || order_state == 7) {// 显示评价按钮
			show_return_rl.setVisibility(View.VISIBLE);
			if (datajson.getString("isBask").equals("1")) {
				tv_show_success.setVisibility(View.VISIBLE);
				tv_show.setVisibility(View.GONE);
			} else {
				tv_show_success.setVisibility(View.GONE);
				tv_show.setVisibility(View.VISIBLE);
				// 跳转到发布页
				tv_show.setOnClickListener(new OrderReleaseClickListener(this, datajson));
			}
			// 申请退货
			Button tv_return = (Button) layoutcell2.findViewById(R.id.tv_return);
			tv_return.setVisibility(View.VISIBLE);
			tv_return.setOnClickListener(new OrderReturnClickListener(this, datajson));
		}
	}

	// 动态添加可使用的服务
	void updateActionsItem(JSONArray actionsArr, Context cxt) throws Exception {
		// Cleared before refilling for the same reason as the goods rows, because each resume
		// reloads the order.
		layout_actions.removeAllViews();

		for (int i = 0; i < actionsArr.length(); i++) {
			JSONObject datajson = actionsArr.getJSONObject(i);
			LinearLayout layoutcell2 = (LinearLayout) View.inflate(UserOrderDetailActivity.this, R.layout.userorder_at_view, null);
			layoutcell2.setId(i);
			layout_actions.addView(layoutcell2);
			TextView txt_name = (TextView) layoutcell2.findViewById(R.id.textView_name);
			TextView txt_price = (TextView) layoutcell2.findViewById(R.id.textView_total);
			txt_name.setText(datajson.getString("name"));
			txt_price.setText(datajson.getString("price"));

		}
	}

	// 刷新配送信息
	void updateDeliveryInfo(JSONObject json) {
		try {
			// With neither step nor deliveryName, the delivery section is left as the layout
			// defines it.
			if (json.isNull("step") && json.isNull("deliveryName")) {// 刷新配送信息,无一
			} else {
				View us_delivery = findViewById(R.id.us_delivery);
				us_delivery.setVisibility(View.VISIBLE);

				// With only a carrier name, the carrier is shown without the step list or the
				// expand toggle.
				if (json.isNull("step") && !json.isNull("deliveryName")) {// 有一个
					LinearLayout ll_no_wuliu = (LinearLayout) us_delivery.findViewById(R.id.ll_no_wuliu);
					ll_no_wuliu.setVisibility(View.VISIBLE);
					// 没有物流详情。不显示文案提示
					TextView btn_dev_detail = (TextView) us_delivery.findViewById(R.id.btn_dev_detail);
					btn_dev_detail.setVisibility(View.GONE);
					LinearLayout layout_step = (LinearLayout) us_delivery.findViewById(R.id.layout_step);
					layout_step.setVisibility(View.GONE);
					us_delivery.findViewById(R.id.line_no_wuliu).setVisibility(View.VISIBLE);
				}
				if (!json.isNull("step") && !json.isNull("deliveryName")) {// 都有
					LinearLayout ll_no_wuliu = (LinearLayout) us_delivery.findViewById(R.id.ll_no_wuliu);
					ll_no_wuliu.setVisibility(View.GONE);
					TextView btn_dev_detail = (TextView) us_delivery.findViewById(R.id.btn_dev_detail);
					btn_dev_detail.setVisibility(View.VISIBLE);
					LinearLayout layout_step = (LinearLayout) us_delivery.findViewById(R.id.layout_step);
					layout_step.setVisibility(View.VISIBLE);
					us_delivery.findViewById(R.id.line_no_wuliu).setVisibility(View.GONE);
					step_layout = (LinearLayout) us_delivery.findViewById(R.id.layout_step);
					TextView tv_time_tit = (TextView) us_delivery.findViewById(R.id.tv_time_tit);

					// Elapsed seconds are now minus deliveryTime. For 90000 s, totalDay = 1 and
					// totalHour = 3600 / 3600 = 1, so the text reads 1 day 1 hour.
					long timeLong = System.currentTimeMillis() / 1000;// 现在的时间
					int timeTemp = json.getInt("deliveryTime");// 发货时间
					timeTemp = (int) timeLong - timeTemp;
					int totalDay = timeTemp / time_day;
					int totalHour = timeTemp % time_day / time_hour;
					String time = getString(R.string.alr_deliver_time);
					if (totalDay > 0) {
						time += totalDay + getString(R.string.day);
					}

					// A remainder below one hour is shown as 1 hour. For example, 1800 s gives 0
					// days and 0 hours, which displays as 1 hour.
					tv_time_tit.setText(time + (totalHour == 0 ? 1 : totalHour) + getString(R.string.hour));

					JSONArray stepArr = json.getJSONArray("step");// 物流

					// The first step is drawn in red with its top connector hidden. Every later
					// step gets the plain dot icon, the last step has its bottom connector hidden,
					// and odd-indexed rows get a light background.
					for (int k = 0; k < stepArr.length(); k++) {
						JSONObject datajson = stepArr.getJSONObject(k);
						View step_item = View.inflate(UserOrderDetailActivity.this, R.layout.userorder_step, null);
						if (k > 0) {
							ImageView step_icon = (ImageView) step_item.findViewById(R.id.img_mid);
							step_icon.setImageResource(R.drawable.detl_wl_point);
						}

						TextView step_time = (TextView) step_item.findViewById(R.id.tv_time);
						TextView step_name = (TextView) step_item.findViewById(R.id.tv_name);
						if (k == 0) {
							step_time.setTextColor(Color.parseColor("#ef485a"));
							step_name.setTextColor(Color.parseColor("#ef485a"));
							step_item.findViewById(R.id.img_top).setVisibility(View.INVISIBLE);
						}
						if (k == stepArr.length() - 1) {
							step_item.findViewById(R.id.img_bottom).setVisibility(View.INVISIBLE);
						}
						if (k % 2 == 1) {
							step_item.setBackgroundColor(Color.parseColor("#f9f8f8"));
						}
						step_time.setText(datajson.getString("times"));
						step_name.setText(datajson.getString("text"));

						step_layout.addView(step_item);// 动态插入物流信息
					}

					TextView tv_dev_detail = (TextView) us_delivery.findViewById(R.id.btn_dev_detail);

					tv_dev_detail.setOnClickListener(new OrderStepToggleListener(this, tv_dev_detail));
					// When collapsed, the arrow icon shows the list can be opened. Otherwise the
					// scroll is posted with a one-second delay, which gives the newly added step
					// rows time to be laid out before scrolling to the section.
					if (!isShowScroll) {
						step_layout.setVisibility(View.GONE);
						tv_dev_detail.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.detl_wl_on, 0);
					} else {// 需要滚动到物流块
						step_layout.postDelayed(new OrderScrollToViewRunnable(this, us_delivery), 1000L);
					}

				}
				// When step is present but deliveryName is null, neither branch above runs, and
				// getString here throws. The catch below then swallows it, leaving the carrier
				// fields unset.
				TextView deliveryName = (TextView) us_delivery.findViewById(R.id.textView1);
				deliveryName.setText(json.getString("deliveryName"));
				TextView deliveryInnerNo = (TextView) us_delivery.findViewById(R.id.textView2);
				deliveryInnerNo.setText(json.getString("deliveryInnerNo"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Package-level, so helper classes in this package can close the screen after a proxy payment
	 * succeeds.
	 */
	final void toOtherPaySuccess() {
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.button2:
		case R.id.button_now_pay:// 自己支付
			// Starting an own payment needs both canPay and a chosen pay way. For WeChat (type 3),
			// it returns early unless Util confirms the app is installed and supported.
			if (canPay && currentPayWay != null) {
				int payType = MainApp.getAppInstance().orderDetailPayType;
				if (payType == 3 && !Util.isWXAppInstalledAndSupported(this, api)) {
					return;
				}
				validateCoin(payType);
			}
			break;
		case R.id.btn_dele_order:
		case R.id.btn_dele_order2:// 删除订单
			showDelDialog();
			break;

		case R.id.contact_seller_lin:
			toChatActivity(kfUid);
			break;
		case R.id.return_goods_contacts_lin:
			toChatActivity(returnUid);
			break;

		case R.id.btn_other_pay:// 代付款
			// Proxy pay checks only canPay. It shares proxyPayUrl and the raw price text through
			// PayTools.
			if (canPay) {
				PayTools.otherPay(this, proxyPayUrl, orderPrice, getString(R.string.wait_pay_list), new OrderShareCallback(this));
			}
			break;
		case R.id.button_buy2:// 重新购买
			buyAgain();
			break;
		case R.id.button_ts:// 我要投诉
			toTSActivity();
			break;
		}
	}

	private void toChatActivity(String toChatUsername) {// 联系卖家
		// Both the target chat id and the user's own chat name must be non-empty. Otherwise the
		// tap does nothing and shows no message.
		if (toChatUsername != null && !toChatUsername.isEmpty() && !chatName.isEmpty()) {
			Intent intent = new Intent(this, ChatActivity.class);
			intent.putExtra("supplierName", supplierName);
			intent.putExtra("toChatUsername", toChatUsername);// 聊天对象的环信id名
			intent.putExtra("kfIcon", kfIcon);// 商家图片
			intent.putExtra("gsName", order_no);// 订单编号
			intent.putExtra("fromPage", "orderDetail");// 从订单界面进入
			// The price is passed as a Spanned so that the currency sign is drawn small in front
			// of the amount.
			intent.putExtra("price", Html.fromHtml("<small>￥</small>" + orderPrice));
			startActivity(intent);
		}
	}

	private void toTSActivity() {
		Intent intent = new Intent(this, FeedbackAngryActivity.class);
		intent.putExtra("orderNo", order_no);
		startActivity(intent);
	}

	/**
	 * Any dialog still showing is dismissed before the field is replaced, so it is not left on
	 * screen with no reference to close it.
	 */
	final void initDialog() {// 不可取消
		if (progressPayDialog != null && progressPayDialog.isShowing()) {
			progressPayDialog.dismiss();
		}
		progressPayDialog = CustomDialog.createDialog(this);
		progressPayDialog.setCanceledOnTouchOutside(false);
		progressPayDialog.setCancelable(false);
		progressPayDialog.setMessage("加载中...");
		progressPayDialog.show();
	}

	@Override
	protected void onStop() {// 支付时候使用，防止内存泄露
		super.onStop();
		// Pairs with the closeDialog call in onResume, so the loading dialog never stays up while
		// another screen or payment app is in front.
		closeDialog();
	}

	private void closeDialog() {
		if (progressPayDialog != null && progressPayDialog.isShowing()) {
			progressPayDialog.dismiss();
		}
	}

	// 重新购买
	private void buyAgain() {
		try {
			// Only items with isSale not 0 and stocknum above 0 go into the cart. A JSONException
			// stops the loop, but items already added stay in the cart and the new-order screen
			// still opens.
			for (int i = 0; i < goodsItems.length(); i++) {// 加入购物车
				JSONObject item = goodsItems.getJSONObject(i);
				int isSale = item.getInt("isSale");// 0 不能购买
				int stocknum = item.getInt("stocknum");
				if (isSale != 0 && stocknum > 0) {
					OrderItem oi = new OrderItem();
					oi.gsId = item.getString("goodsId");
					oi.num = item.getInt("goodsNum");
					oi.specId = Integer.parseInt(item.getString("specId"));
					oi.gsImgSmallUrl = item.getString("imgUrl");
					MainApp.getAppInstance().addOrderList(oi, true);
				}
			}
		} catch (JSONException e) {
		}
		// The goods are already in the cart through addOrderList, so the next screen needs no
		// goods id. This screen then finishes.
		Intent intent = new Intent(this, OrderNewActivity.class);
		intent.putExtra("fromPage", "订单详情重新购买");// 无需商品id，因为已经加到购物车了
		startActivity(intent);
		finish();
	}

	/**
	 * Each call builds a new dialog and replaces the errorDialog reference. It can be closed by
	 * back or by a touch outside it.
	 */
	void showUploadDialog(String message) {// 出错弹出提示框
		View view = View.inflate(UserOrderDetailActivity.this, R.layout.order_detail_return_error_dialog, null);
		TextView msg = (TextView) view.findViewById(R.id.textView_msg);
		msg.setText(message);
		errorDialog = new Dialog(this, R.style.ReturnDialog);
		errorDialog.setContentView(view);
		errorDialog.setCanceledOnTouchOutside(true);
		errorDialog.setCancelable(true);
		errorDialog.show();
	}

	/***
	 * 更新联系人的状态
	 * 
	 * @param json
	 * @throws JSONException
	 */
	final void updataContactStatus(JSONObject json) throws JSONException {
		// Each field is overwritten only when the reply carries it, so the defaults or earlier
		// values stay otherwise.
		if (!json.isNull("kfUid")) {
			kfUid = json.getString("kfUid");
		}
		if (!json.isNull("kfShow")) {
			kfShow = json.getString("kfShow");
		}
		if (!json.isNull("supplierName")) {
			supplierName = json.getString("supplierName");
		}
		if (!json.isNull("kfIcon")) {
			kfIcon = json.getString("kfIcon");
		}
		if (!json.isNull("returnUid")) {
			returnUid = json.getString("returnUid");
		}
		if (!json.isNull("returnShow")) {
			returnShow = json.getString("returnShow");
		}

		// With the seller contact hidden, the return contact drops its weight, wraps its width,
		// takes the standalone background, and the divider between the two is removed.
		if (kfShow != null && kfShow.equals("0")) {
			contactBusinessLin.setVisibility(View.GONE);

			LinearLayout.LayoutParams lnp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
			lnp.weight = 0.0F;
			returnGoodsContactsLin.setLayoutParams(lnp);
			returnGoodsContactsLin.setBackgroundResource(R.drawable.servicer_bg);

			findViewById(R.id.contact_seller_line).setVisibility(View.GONE);
			goodsInfoTv.setVisibility(View.VISIBLE);
		}

		// The mirror case: with the return contact hidden, the seller contact takes over the
		// single-button style.
		if (returnShow != null && returnShow.equals("0")) {
			returnGoodsContactsLin.setVisibility(View.GONE);

			LinearLayout.LayoutParams lnp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
			lnp.weight = 0.0F;
			contactBusinessLin.setLayoutParams(lnp);
			contactBusinessLin.setBackgroundResource(R.drawable.servicer_bg);

			findViewById(R.id.contact_seller_line).setVisibility(View.GONE);
			goodsInfoTv.setVisibility(View.VISIBLE);
		}

		// The icon is greyed when there is no seller id or the user has no chat name. The entry
		// stays clickable, and toChatActivity then ignores the tap.
		if (kfUid == null || chatName.isEmpty()) {
			Drawable drawable = getResources().getDrawable(R.drawable.order_service_unable);
			contactSellerTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
		}
		if (returnUid == null || chatName.isEmpty()) {
			Drawable drawable = getResources().getDrawable(R.drawable.order_community_unable);
			returnGoodsContactsTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
		}

		// 待发货 待收货
		if (order_state != 1 && order_state != 5 && order_state != 10) {
			contactMainLin.setVisibility(View.GONE);
			goodsInfoTv.setVisibility(View.VISIBLE);
		}
		// When both contacts are hidden, the whole contact row is hidden. returnShow is never null
		// here, because it starts as "0" and getString does not return null.
		if (returnUid != null && returnShow.equals("0") && kfShow != null && kfShow.equals("0")) {
			contactMainLin.setVisibility(View.GONE);
			goodsInfoTv.setVisibility(View.VISIBLE);
		}
	}
}
