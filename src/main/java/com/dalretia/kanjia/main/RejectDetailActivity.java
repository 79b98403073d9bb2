/*
 * Shows the detail screen of one goods-return request. When launched with fromPage
 * "AskForReturnPage" it fetches the record from the server; otherwise it renders the static rgData
 * field straight away. updateView fills the header, countdown, five-step status bar, logistics
 * timeline, goods row, refund-price rows and remark fields from that single
 * ReturnGoodsDetailResponce. Click listeners, posted runnables and response handlers are built
 * with this activity and reach its package-visible members, including loadData, updateView,
 * timeEnd, loadDelivery, hideKeyB and the fields distance, isShowScroll and step_layout.
 */
package com.dalretia.kanjia.main;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.bean.BaseResponce;
import com.dalretia.kanjia.bean.ReturnGoodsDetailResponce;
import com.dalretia.kanjia.net.APIManager;
import com.dalretia.kanjia.net.JsonRequest;
import com.dalretia.kanjia.tool.Util;

import java.util.List;

public class RejectDetailActivity extends BaseActivity {

	/**
	 * Return order number read from the intent in initData; it is appended unencoded to both
	 * request URLs and shown in the header.
	 */
	private String returnNo;
	private LinearLayout actionLayout;
	private LinearLayout dynamicLayout;
	/**
	 * Set to this activity in initView and used to inflate and create views.
	 */
	Context context;
	/**
	 * Delivery number input; hideKeyB takes its window token to close the keyboard.
	 */
	EditText edtDelivery;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reject_detail_view);
		// initView must run before initData, because the non-fetch branch calls updateView at once
		// and that uses context, actionLayout and dynamicLayout.
		initView();
		initData();
	}
	
	private void initView(){
		context = this;
		dynamicLayout = (LinearLayout) findViewById(R.id.dynamic_layout);
		actionLayout = (LinearLayout) findViewById(R.id.return_price_layout);
		actionLayout.setVisibility(View.VISIBLE);
		edtDelivery = (EditText) findViewById(R.id.edt_text);
		
		findViewById(R.id.btn_back).setOnClickListener(new RejectDetailCloseClickListener(this));
		findViewById(R.id.btn_return).setOnClickListener(new RejectDetailDeliverySubmitListener(this));
	}
	
	private void initData(){
		returnNo = this.getIntent().getStringExtra("RejectDetailActivity_returnNo");
		// Only a launch from "AskForReturnPage" makes a request; for any other launch the static
		// rgData must already be non-null, since updateView reads it immediately.
		if("AskForReturnPage".equals(this.getIntent().getStringExtra("fromPage"))){
			loadData(false);
		}else{
			// No request is made on this path, so the progress bar is hidden here.
			findViewById(R.id.progressBar1).setVisibility(View.GONE);
			updateView(rgData,false);
		}
		// distance follows the screen-width thresholds: width 480 or less gives -2, 720 or less
		// gives 0, 1080 or less gives 3; a wider screen keeps the field default of 0.
		int screenWidth = MainApp.getAppInstance().getScreenWidth();
		if(screenWidth <= 480){
			distance = -2;
		}else if(screenWidth <= 720){
			distance = 0;
		}else if(screenWidth <= 1080){
			distance = 3;
		}
	}

	final void loadData(boolean flag) {
		// For returnNo "R1" the URL ends in "m=Safe&a=returnGoodsDetail&return_no=R1"; flag is
		// passed unchanged to the response handler.
		StringBuffer url = new StringBuffer();
		url.append(APIManager.HTTPS).append("m=Safe&a=returnGoodsDetail")
				.append("&return_no=").append(returnNo);
		JsonRequest.get(this, url.toString(), new RejectDetailLoadResponseHandler(this, this,
				ReturnGoodsDetailResponce.class, flag));
	}

	/**
	 * isDevUpdate true skips updateDeliveryInfo, which adds step rows to layout_step without
	 * clearing it, so a repeat call would otherwise add the timeline a second time.
	 */
	final void updateView(ReturnGoodsDetailResponce rgData,boolean isDevUpdate) {
		// 恢复为可见状态
		findViewById(R.id.scrollView1).setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.tv_orderno)).setText("退货单号："+ returnNo);
		if (!TextUtils.isEmpty(rgData.getInfo())) {
			((TextView) findViewById(R.id.tv_info)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.tv_info)).setText(Html.fromHtml(rgData.getInfo()));
		}
		final TextView mTvTime = (TextView) findViewById(R.id.tv_time);
		if (!TextUtils.isEmpty(rgData.getSubmitTime())) {
			mTvTime.setVisibility(View.VISIBLE);
			// submitTime is a numeric string; Integer.valueOf throws NumberFormatException on any
			// other text. A positive value starts the app-wide countdown with a callback bound to
			// mTvTime, and zero or less ends it at once through timeEnd.
			int limitedTime = Integer.valueOf(rgData.getSubmitTime());
			if (limitedTime > 0) {
				MainApp.getAppInstance().refreshLimitedWlTime(limitedTime, mTvTime, new RejectDetailTimeCallback(this, mTvTime));
			} else {
				timeEnd(mTvTime);
			}
		}
		updateStatusView(rgData);
		// 物流信息
		if(!isDevUpdate){
			updateDeliveryInfo(rgData);
		}
		updateGoodsView(rgData);
		updateActionsView(rgData);
		updateRemakView(rgData);
	}
	/**
	 * txt is not used; the only effect is hiding the delivery input layout.
	 */
	void timeEnd(TextView txt){
		//订单详情内倒计时结束订单过期  退货详情内无需显示此处
		findViewById(R.id.layout_delivery).setVisibility(View.GONE);
	}
	private void updateActionsView(ReturnGoodsDetailResponce rgData) {
		// Cleared first so that repeat updates replace the price rows instead of adding to them;
		// each row is given its list index as its view id.
		actionLayout.removeAllViews();
		int returnPriceSize = rgData.getReturnPrice().size();
		for(int i=0;i<returnPriceSize;i++){
			RelativeLayout rly = (RelativeLayout)View.inflate(context, R.layout.return_price_item, null);
			rly.setId(i);
			actionLayout.addView(rly);
			String name = (rgData.getReturnPrice().get(i).getName());
			String price = (rgData.getReturnPrice().get(i).getPrice());
			((TextView) rly.findViewById(R.id.tv_rt_name)).setText(name);
			((TextView) rly.findViewById(R.id.tv_rt_pice)).setText(price);
			
		}
	}
	
	private void updateRemakView(ReturnGoodsDetailResponce rgData){
		//支付方式
		((TextView) findViewById(R.id.tv_pay)).setText(rgData.getPayName());
		//送货时间
		((TextView) findViewById(R.id.tv_send_time)).setText(rgData.getBestTime());
        //发票信息
		((TextView) findViewById(R.id.tv_invoice)).setText(rgData.getIsInvoice()==1?rgData.getInvoiceTitle():getString(R.string.bill_type_null));
		//备注
		((TextView) findViewById(R.id.tv_remark)).setText(!TextUtils.isEmpty(rgData.getRemark())?rgData.getRemark():getString(R.string.bill_type_null));
	}
	
	/**
	 * 商品展示
	 */
	private void updateGoodsView(ReturnGoodsDetailResponce rgData) {
		// Cleared first because exactly one goods row is rebuilt on each update.
		dynamicLayout.removeAllViews();
		ReturnGoodsDetailResponce.returnGoodsData gdData = rgData.getGoods();
		
		LinearLayout gsLayout = (LinearLayout) View.inflate(context,
					R.layout.userorder_gs_view, null);
		gsLayout.setId(0);
		dynamicLayout.addView(gsLayout);
		gsLayout.findViewById(R.id.gs_line).setVisibility(View.GONE);
		ImageView gsImage = (ImageView) gsLayout.findViewById(R.id.imageView1);
		TextView unsale = (TextView) gsLayout.findViewById(R.id.txt_unsale);
		TextView gsTitleTxt = (TextView) gsLayout.findViewById(R.id.textView1);
		TextView gsPriceTxt = (TextView) gsLayout.findViewById(R.id.textView2);
		// Alpha 76 of 255 draws the unsale badge background at about 30% opacity.
		gsLayout.findViewById(R.id.txt_unsale).getBackground().setAlpha(76);
		String gsTitle="";
		if (!Util.isEmpty(gdData.getGoodsName())) {
			gsTitle = gdData.getGoodsName();
		}
		// The unsale label is shown only when isSale is 0.
		unsale.setVisibility(gdData.getIsSale()==0?View.VISIBLE:View.GONE);
		gsTitleTxt.setText(gsTitle);
		gsTitleTxt.invalidate();
		APIManager.loadUrlImage2(gdData.getImgUrl(), gsImage);
		// The price string is parsed with Float.valueOf, which throws on null or non-numeric text,
		// then formatted by Util.floatTrans with the yuan suffix appended.
		gsPriceTxt.setText(Util.floatTrans(Float.valueOf(gdData.getPrice()))
				+ context.getString(R.string.gs_yuan));
		((TextView) gsLayout.findViewById(R.id.textView3)).setText(gdData
				.getNum());
		// Size and colour stay at their layout visibility unless the response gives a non-empty
		// value.
		if(!TextUtils.isEmpty(gdData.getSkuSize())){
			((TextView) gsLayout.findViewById(R.id.textView8)).setVisibility(View.VISIBLE);
			((TextView) gsLayout.findViewById(R.id.textView8)).setText(gdData
					.getSkuSize());			
		}
		if(!TextUtils.isEmpty(gdData.getColor())){
			((TextView) gsLayout.findViewById(R.id.textView7)).setVisibility(View.VISIBLE);
			((TextView) gsLayout.findViewById(R.id.textView7)).setText(gdData.getColor());
		}
		gsLayout.setOnClickListener(new RejectGoodsClickListener(this, gdData));
    }
	
	/**
	 * The status bar has exactly five fixed steps, so the list needs at least five entries or
	 * get(4) throws IndexOutOfBoundsException. For each step, activate 1, 2 or any other value
	 * picks the check, error or default icon, and from step two onward it also sets the connector
	 * line before that step to one of three matching colours. A null rgData or status list leaves
	 * the bar untouched.
	 */
	private void updateStatusView(ReturnGoodsDetailResponce rgData) {

		if (rgData != null) {
			List<ReturnGoodsDetailResponce.statusData> stepList = rgData.getStatus();
			if (stepList != null) {
				RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout_status_name);
				TextView title1 = new TextView(context);
				ImageView comm1 = (ImageView) findViewById(R.id.iv_status1);
				TextView line1 = (TextView) findViewById(R.id.tv_line1);
				
				// 在 ImageView 等组件初始化完成之前去获得的数据都是不准确的
				comm1.post(new RejectDetailTitlePaddingRunnable(this, comm1, title1));
				title1.setText(stepList.get(0).getStatusName());
				title1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
				int activate1 = stepList.get(0).getActivate();
				if(activate1==1){
					comm1.setImageResource(R.drawable.return_check);
				}else if(activate1==2){
					comm1.setImageResource(R.drawable.return_error);
				}else{
					comm1.setImageResource(R.drawable.return_default);
				}				
				layout.addView(title1);
				TextView title2 = new TextView(context);
				ImageView comm2 = (ImageView) findViewById(R.id.iv_status2);
				TextView line2 = (TextView) findViewById(R.id.tv_line2);
				// 在 ImageView 等组件初始化完成之前去获得的数据都是不准确的
				comm2.post(new RejectDetailIconPaddingRunnable(this, comm2, title2));
				title2.setText(stepList.get(1).getStatusName());
				title2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
				int activate2 = stepList.get(1).getActivate();
				if(activate2==1){
					comm2.setImageResource(R.drawable.return_check);
					line1.setBackgroundColor(Color.parseColor("#42d4a8"));
				}else if(activate2==2){
					comm2.setImageResource(R.drawable.return_error);
					line1.setBackgroundColor(Color.parseColor("#ee495c"));
				}else{
					comm2.setImageResource(R.drawable.return_default);
					line1.setBackgroundColor(Color.parseColor("#c0c0c0"));
				}
				layout.addView(title2);

				TextView title3 = new TextView(context);
				ImageView comm3 = (ImageView) findViewById(R.id.iv_status3);

				TextView line3 = (TextView) findViewById(R.id.tv_line3);
				// 在 ImageView 等组件初始化完成之前去获得的数据都是不准确的
				comm3.post(new RejectDetailSubtitlePaddingRunnable(this, comm3, title3));
				title3.setText(stepList.get(2).getStatusName());
				title3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
				int activate3 = stepList.get(2).getActivate();
				if(activate3==1){
					comm3.setImageResource(R.drawable.return_check);
					line2.setBackgroundColor(Color.parseColor("#42d4a8"));
				}else if(activate3==2){
					comm3.setImageResource(R.drawable.return_error);
					line2.setBackgroundColor(Color.parseColor("#ee495c"));
				}else{
					comm3.setImageResource(R.drawable.return_default);
					line2.setBackgroundColor(Color.parseColor("#c0c0c0"));
				}
				//商家处理了 显示输入物流界面
				if(activate2==1){
					if(activate3==1){
						findViewById(R.id.layout_delivery).setVisibility(View.GONE);
					}else if(activate3==2){
						findViewById(R.id.layout_delivery).setVisibility(View.VISIBLE);
						findViewById(R.id.layout_users).setVisibility(View.GONE);
					}else if(activate3==0){
						findViewById(R.id.layout_delivery).setVisibility(View.VISIBLE);
						findViewById(R.id.layout_users).setVisibility(View.GONE);
					}
				}
				
				layout.addView(title3);

				TextView title4 = new TextView(context);
				ImageView comm4 = (ImageView) findViewById(R.id.iv_status4);

				TextView line4 = (TextView) findViewById(R.id.tv_line4);
				// 在 ImageView 等组件初始化完成之前去获得的数据都是不准确的
				comm4.post(new RejectDetailBadgePaddingRunnable(this, comm4, title4));
				title4.setText(stepList.get(3).getStatusName());
				title4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
				
				int activate4 = stepList.get(3).getActivate();
				if(activate4==1){
					comm4.setImageResource(R.drawable.return_check);
					line3.setBackgroundColor(Color.parseColor("#42d4a8"));
				}else if(activate4==2){
					comm4.setImageResource(R.drawable.return_error);
					line3.setBackgroundColor(Color.parseColor("#ee495c"));
				}else{
					comm4.setImageResource(R.drawable.return_default);
					line3.setBackgroundColor(Color.parseColor("#c0c0c0"));
				}
				layout.addView(title4);

				TextView title5 = new TextView(context);
				ImageView comm5 = (ImageView) findViewById(R.id.iv_status5);
				// 在 ImageView 等组件初始化完成之前去获得的数据都是不准确的
				comm5.post(new RejectDetailTabPaddingRunnable(this, comm5, title5, layout));
				title5.setText(stepList.get(4).getStatusName());
				title5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
				int activate5 = stepList.get(4).getActivate();
				if(activate5==1){
					comm5.setImageResource(R.drawable.return_check);
					line4.setBackgroundColor(Color.parseColor("#42d4a8"));
				}else if(activate5==2){
					comm5.setImageResource(R.drawable.return_error);
					line4.setBackgroundColor(Color.parseColor("#ee495c"));
				}else{
					comm5.setImageResource(R.drawable.return_default);
					line4.setBackgroundColor(Color.parseColor("#c0c0c0"));
				}
				layout.addView(title5);
			}
		}
	}
	/**
	 * Set from screen width in initData.
	 */
	int distance;
	/**
	 * Defaults to false, which makes updateDeliveryInfo start the step list collapsed.
	 */
	boolean isShowScroll;
	LinearLayout step_layout;
	
	/**
	 * 86400 seconds per day and 3600 per hour, used to split the time since shipping.
	 */
	static final int time_day = 60 * 60 * 24; // 一天几秒
	static final int time_hour = 60 * 60; // 一小时几秒
	void updateDeliveryInfo(ReturnGoodsDetailResponce data) {
		try {
			 // showDelivery 0 leaves the whole logistics section at its layout visibility and
			 // returns before anything else is set.
			 if(data.getShowDelivery()==0){
				 return;
			 }
			View det_view = findViewById(R.id.us_delivery);
			det_view.setVisibility(View.VISIBLE);
			findViewById(R.id.line_delivery).setVisibility(View.VISIBLE);
			// setLayerType exists only from API 11, hence the version guard.
			if (Build.VERSION.SDK_INT >= 11) {
				det_view.findViewById(R.id.line).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			}
			// With no steps, only the no-detail button stays visible; the timeline, car icon and
			// line are hidden, and the early return also skips setting the delivery name and
			// number.
			if((data.getStep()==null)||(data.getStep().size()==0)){
				((LinearLayout) det_view.findViewById(R.id.ll_no_wuliu)).setVisibility(View.GONE);
				((TextView) det_view.findViewById(R.id.btn_dev_detail)).setVisibility(View.GONE);
				((TextView) det_view.findViewById(R.id.btn_dev_detail_no)).setVisibility(View.VISIBLE);
				((LinearLayout) det_view.findViewById(R.id.layout_step)).setVisibility(View.GONE);
				det_view.findViewById(R.id.line_no_wuliu).setVisibility(View.GONE);
				((LinearLayout) det_view.findViewById(R.id.layout_text)).setVisibility(View.GONE);
				det_view.findViewById(R.id.iv_car).setVisibility(View.GONE);
				det_view.findViewById(R.id.line).setVisibility(View.GONE);
				return;
			}
			if (data.getStep() != null) {

				((LinearLayout) det_view.findViewById(R.id.ll_no_wuliu)).setVisibility(View.GONE);
				((TextView) det_view.findViewById(R.id.btn_dev_detail)).setVisibility(View.VISIBLE);

				((LinearLayout) det_view.findViewById(R.id.layout_step)).setVisibility(View.VISIBLE);

				det_view.findViewById(R.id.line_no_wuliu).setVisibility(View.GONE);
				step_layout = (LinearLayout) det_view.findViewById(R.id.layout_step);

				final TextView timeTitle = (TextView) det_view.findViewById(R.id.tv_time_tit);
				// 发货到现在的秒数
				int currTime = (int) (System.currentTimeMillis() / 1000);
				int timespace = currTime - data.getDeliveryTime();
				// Worked example: timespace 100000 gives day 1 and hour (100000 % 86400) / 3600 =
				// 3. A zero hour is raised to 1, so anything under an hour reads as 1 hour, and
				// the day part is added only when day is above 0.
				int day = timespace / time_day;
				int hour = (timespace % time_day) / time_hour;
				String time_interv = getString(R.string.alr_deliver_time);
				// 小于1天 只用小时
				if (day > 0) {
					time_interv += day + getString(R.string.day);
				}
				if (hour == 0) {
					hour = 1;
				}
				time_interv += hour + getString(R.string.hour);
				timeTitle.setText(time_interv);

				List<ReturnGoodsDetailResponce.stepData> list = data.getStep();
				// Row 0 is drawn in the accent colour and hides its top connector, the last row
				// hides its bottom connector, and odd rows get a shaded background. Rows after the
				// first switch the middle marker to the point image.
				for (int i = 0; i < list.size(); i++) {
					final ReturnGoodsDetailResponce.stepData stepData = list.get(i);
					View item = View.inflate(this, R.layout.userorder_step, null);

					if (i > 0) {
						ImageView mid = (ImageView) item.findViewById(R.id.img_mid);
						mid.setImageResource(R.drawable.detl_wl_point);
					}

					TextView txtT = (TextView) item.findViewById(R.id.tv_time);
					TextView txtN = (TextView) item.findViewById(R.id.tv_name);

					if (i == 0) {
						txtT.setTextColor(Color.parseColor("#ef485a"));
						txtN.setTextColor(Color.parseColor("#ef485a"));
						item.findViewById(R.id.img_top).setVisibility(View.INVISIBLE);
					}
					if (i == list.size() - 1) {
						item.findViewById(R.id.img_bottom).setVisibility(View.INVISIBLE);
					}
					if (i % 2 == 1) {
						item.setBackgroundColor(Color.parseColor("#f9f8f8"));
					}
					txtT.setText(stepData.getTimes());
					txtN.setText(stepData.getText());
					step_layout.addView(item);
				}

				final TextView btn = (TextView) det_view.findViewById(R.id.btn_dev_detail);
				btn.setOnClickListener(new RejectDetailToggleStepListener(this, btn));
				// The list starts collapsed with the expand arrow unless isShowScroll is set;
				// otherwise a runnable is posted 1000 ms later with det_view.
				if (!isShowScroll) {
					step_layout.setVisibility(View.GONE);
					btn.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.detl_wl_on, 0);
				} else {
					step_layout.postDelayed(new RejectDetailScrollRunnable(this, det_view), 1000);
				}
			}
			((TextView) det_view.findViewById(R.id.textView1)).setVisibility(!TextUtils.isEmpty(data.getDeliveryName())?View.VISIBLE:View.GONE);
			((TextView) det_view.findViewById(R.id.textView1)).setText(data.getDeliveryName());
			((TextView) det_view.findViewById(R.id.textView2)).setText(data.getDeliveryInnerNo());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	final void loadDelivery(String deliveryNo){
		StringBuffer url = new StringBuffer();
		// Unlike loadData, this uses JsonRequest.HOST and the returnGoods module; deliveryNo is
		// appended exactly as given, without encoding.
		url.append(JsonRequest.HOST).append("m=returnGoods&a=deliveryNo")
			.append("&return_no=").append(returnNo).append("&delivery_no=").append(deliveryNo);
		JsonRequest.get(this, url.toString(),
				new RejectDetailDeliveryResponseHandler(this, this, BaseResponce.class));
	
	}
	void hideKeyB() {
		// Closes the soft keyboard for the delivery input's window; flag 0 applies no extra
		// conditions.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(edtDelivery.getWindowToken(),
				0);
	}

	/**
	 * Static, so it outlives any one activity instance until overwritten; initData renders it
	 * directly whenever the launch is not from AskForReturnPage.
	 */
	public static ReturnGoodsDetailResponce rgData;
}
