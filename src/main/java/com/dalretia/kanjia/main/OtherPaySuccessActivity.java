/*
 * Shows an order that is waiting for someone else to pay: the price and order number come from the
 * launching intent, a countdown is fetched from the server on every resume, and two buttons either
 * share the proxy-pay link or ask the server to confirm the payment. The isEnd flag is set by
 * setTimeText and timeEnd and gates both buttons. When opened from the order-commit page, a
 * loading dialog is shown, onPause closes it, and Back goes to the order list.
 */
package com.dalretia.kanjia.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.bean.BaseBean;
import com.dalretia.kanjia.bean.CountByNopayResponce;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;
import com.dalretia.kanjia.net.JsonRequest;
import com.dalretia.kanjia.ui.CustomDialog;
import com.dalretia.kanjia.util.PayTools;

/**
 * @ClassName: OtherPaySuccessActivity 
 * @Description: 跳转支付及成功后显示
 */
public class OtherPaySuccessActivity extends BaseActivity  implements View.OnClickListener{
	
	private ImageView  backup,TimeoutTV;
	private TextView orderNumTV,priceTV,otherPayAgainTV,otherPaySuccessTV;
	private RelativeLayout orderDetailRL;
	/**是否能操作*/
	private boolean isEnd = false;
	/**
	 * Used by notifyUser to post delayed toasts on the main thread.
	 */
	private Handler uiHandler = new Handler();
	private boolean isLoad = false;
	private String orderNumShow,priceShow;
	/**
	 * Loading dialog shown only when the page is opened from the order-commit flow; initDialog
	 * creates it and closeProgressDialog closes it.
	 */
	private CustomDialog progressPayDialog;
	/***订单編号*/
	private String orderNum;
	/**订单ID*/
	private String orderId;
	/***商品的id*/
	private int  goodsId;
	/***商品的名称*/
	private String goodsName;
	/**代付链接*/
	private String  proxyPayUrl;
	/**支付金额*/
	private String price;
	
	/**
	 * The value "commitOrderPager" turns on the loading dialog and makes Back open the order list.
	 */
	private String fromPage;
	
	/**
	 * Countdown text, written both by the application-wide timer and by timeEnd.
	 */
	TextView  timeTV;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The no-title feature has to be requested before setContentView adds content.
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.other_pay_success_activity);
		// Views are looked up first so that the listeners and updateView have non-null targets,
		// and the extras are read before updateView formats them.
		initView();
		initListener();
		initData();
		updateView();
	}
	private void initData() {
		Intent intent = getIntent();
		price = intent.getStringExtra("payamount");
		orderNum = intent.getStringExtra("order_no");
		orderId = intent.getStringExtra("order_id");
		goodsName = intent.getStringExtra("goods_name");
		proxyPayUrl = intent.getStringExtra("proxyPayUrl");
		fromPage = intent.getStringExtra("fromPage");
		//判断点击提交订单进入一次加载进度条
		if (!TextUtils.isEmpty(fromPage) && fromPage.equals("commitOrderPager")) {
			initDialog();
		}
	
	}
	
	final void initDialog(){
		// An old dialog that is still showing is dismissed before the field is replaced, so it is
		// not left on screen with no reference to it.
		if (progressPayDialog != null && progressPayDialog.isShowing()) {
			progressPayDialog.dismiss();
		}
		progressPayDialog = CustomDialog.createDialog(this);
		progressPayDialog.setCanceledOnTouchOutside(false);
		// The dialog can be closed with Back but not by tapping outside it.
		progressPayDialog.setCancelable(true);
		progressPayDialog.setMessage(getString(R.string.loading));
		progressPayDialog.show();
	}
	private void updateView() {
		//支付价格
		if (!TextUtils.isEmpty(price)) {
			// The raw price string, for example "12.50", is put into the pay_price template. A
			// missing price hides the row instead.
			priceShow = String.format(getResources().getString(R.string.pay_price), price);
			priceTV.setText(priceShow);
		} else {
			priceTV.setVisibility(View.GONE);
		}
		//订单编号
		if (!TextUtils.isEmpty(orderNum)) {
			orderNumShow = String.format(getResources().getString(R.string.order_number), orderNum);
			orderNumTV.setText(orderNumShow);
		} else {
			orderNumTV.setVisibility(View.GONE);
	}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if (isLoad) {
			closeProgressDialog();
            isLoad = true;
		}
		// Runs on every resume, so the countdown is fetched again after returning from sharing or
		// paying.
		getEndTime();
	}
	final void setTimeText(int times){
		// Puts the page back in its active state and restores the normal button backgrounds before
		// it decides whether time remains.
		isEnd = false;
		findViewById(R.id.time_tv2).setVisibility(View.VISIBLE);
		findViewById(R.id.time_tv1).setVisibility(View.VISIBLE);
		otherPayAgainTV.setBackgroundResource(R.drawable.other_pay_btn);
		otherPaySuccessTV.setBackgroundResource(R.drawable.sele_buybtn02);
		// A positive count starts the shared timer on timeTV. Zero or a negative count ends the
		// page at once.
		if(times > 0){
			MainApp.getAppInstance().refreshLimitedPayTime(times, timeTV, new TimeRefreshCallback(this));
		}else{
			timeEnd(timeTV);
		}
	}
	/**
	 * Marks the page as ended, hides the time labels, shows the finished text and greys out both
	 * buttons.
	 */
	final void timeEnd(TextView timeTV){
		isEnd = true;
		findViewById(R.id.time_tv2).setVisibility(View.GONE);
		findViewById(R.id.time_tv1).setVisibility(View.GONE);
		timeTV.setText(getString(R.string.alr_finish));
		otherPayAgainTV.setBackgroundResource(R.drawable.btn_not_comit_other);
		otherPaySuccessTV.setBackgroundResource(R.drawable.btn_not_comit_other);
	}
	//注册监听事件
	private void initListener() {
		backup.setOnClickListener(this);
		orderDetailRL.setOnClickListener(this);
		otherPayAgainTV.setOnClickListener(this);
		otherPaySuccessTV.setOnClickListener(this);
		TimeoutTV.setOnClickListener(this);
	}
	//初始化控件
	private void initView() {
		timeTV = (TextView) findViewById(R.id.time_tv);
		backup = (ImageView) findViewById(R.id.btn_back);
		priceTV = (TextView) findViewById(R.id.price_tv);
		orderNumTV = (TextView) findViewById(R.id.order_num_tv);
		orderDetailRL = (RelativeLayout) findViewById(R.id.order_detail_rl);
		otherPayAgainTV = (TextView) findViewById(R.id.other_pay_again_tv);
		otherPaySuccessTV = (TextView) findViewById(R.id.other_pay_success_tv);
		TimeoutTV = (ImageView) findViewById(R.id.text_Timeout);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The order list opens only when the page came from the order-commit flow, and is called
		// with 2 and no extra data.
		if (!TextUtils.isEmpty(fromPage) && fromPage.equals("commitOrderPager")) {
			UIHelper.toOrderActivity(this, 2, null);
		}
	    finish();
	}
	/**
	 * 	@Title: onClick   
	 * 	@Description: 事件监听  
	 *  @param v     
	 *  @return void  
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back://返回键
			onBackPressed();
			break;
           // Retry after a timeout: shows the gif, hides the retry image and runs onResume again
           // to fetch the countdown.
           case R.id.text_Timeout:
        	   findViewById(R.id.gif1).setVisibility(View.VISIBLE);
        	   TimeoutTV.setVisibility(View.GONE);
        	   onResume();
			break;
           case R.id.order_detail_rl:
        	   toOrderDetail();
			break;
          case R.id.other_pay_again_tv://点击分享代付链接
        	  // Once the countdown has ended, taps on either button do nothing.
        	  if (!isEnd) {
        		  // The proxy-pay link and price are shared through PayTools, and the result is
        		  // reported to ShareCallbackAdapter.
        		  PayTools.otherPay(this, proxyPayUrl, (price+""), getString(R.string.wait_pay_list), new ShareCallbackAdapter(this));
			}
			break;
          case R.id.other_pay_success_tv://点击已经支付
        	 if(!isEnd){
        		 otherPayState();
        	 }
			break;

		default:
			break;
		}
	}
	/**
	 * 	@Title: notifyUser   
	 * 	@Description: 延迟一秒提示用户  
	 *  @param message     
	 *  @return void    
	 */
	final void notifyUser(String message){
		// The handler is created again if it is null, so posting cannot fail on a null field.
		if(uiHandler==null){
			uiHandler = new Handler();
		}
		// The toast appears 1000 ms after the call.
		uiHandler.postDelayed(new ToastRunnable(this, message), 1000);
	}
	/**
	 * 	@Title: toOrderDetail   
	 * 	@Description: 跳转到订单详情  
	 *  @return void    
	 */
	private void toOrderDetail() {
		Intent goOrderDetail = new Intent(this, UserOrderDetailActivity.class);
		goOrderDetail.putExtra("order_no", orderNum);
		goOrderDetail.putExtra("order_id", orderId);
		goOrderDetail.putExtra("goods_id", goodsId);
		goOrderDetail.putExtra("goods_name", goodsName);
		goOrderDetail.putExtra("payamount", price);
		// Tells the detail page that it was opened from here.
		goOrderDetail.putExtra("fromPage", "otherPaySuccess");//判断点击代付进入一次加载进度条
		startActivity(goOrderDetail);
	}
	@Override
	protected void clearData() {
		price = null;
		priceShow = null;
		orderNum = null;
		orderNumShow = null;
		goodsName = null;
		proxyPayUrl = null;
		fromPage = null;
	}
	/**
	 * 支付确认
	 */
	private void otherPayState(){
		// This dialog cannot be cancelled and is passed to PayConfirmHandler together with the
		// request.
		CustomDialog progressDialog = CustomDialog.createDialog(this);
		progressDialog.setMessage(getString(R.string.loading));
		progressDialog.setCancelable(false);
		StringBuffer url = new StringBuffer();
		// The order number is appended as-is to the vOrderPay query.
		url.append(JsonRequest.HOST).append("m=Order&a=vOrderPay&order_no=").append(orderNum);
		JsonRequest.get(this, url.toString(), new PayConfirmHandler(this, this, BaseBean.class, progressDialog));
		
	}
	final void getEndTime(){
		View lodingView = findViewById(R.id.layoutLoading);
		StringBuffer url = new StringBuffer();
		url.append(JsonRequest.HOST).append("m=Order&a=countByNopay");
		// The loading view is passed to the handler, and setLoadingTime is given 800.
		FastJsonHttpResponseHandler<CountByNopayResponce> handler = new NopayCountHandler(this, this, CountByNopayResponce.class, lodingView);
		handler.setLoadingTime(800);
		JsonRequest.get(this, url.toString(), handler);
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Closes the commit-flow dialog whenever the page leaves the foreground.
		closeProgressDialog();
	}
	final void closeProgressDialog(){
		if (progressPayDialog != null && progressPayDialog.isShowing()) {
			progressPayDialog.dismiss();
		}
	}
}
