/*
 * Shows the tracking page for one delivery. onCreate takes the delivery number from the launching
 * intent and sends a GET to the Order/express endpoint, with a DeliveryResponseHandler built for
 * DeliveryDataResponce, the type that updateView renders. updateView fills in the carrier and
 * tracking number and adds one goods row per item to itemLayout. When a step list is present, it
 * also writes the time since shipping and builds two parallel columns: step texts in stepLayout
 * and connector markers in stepItemLayout. Delivery times are Unix seconds, formatted in UTC by
 * getTimeStr.
 */
package com.dalretia.kanjia.main;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.bean.DeliveryDataResponce;
import com.dalretia.kanjia.net.APIManager;
import com.dalretia.kanjia.net.JsonRequest;
import com.dalretia.kanjia.tool.Util;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class DeliveryActivity extends BaseActivity{
	static final String TAG = "DeliveryActivity";
	/**
	 * Seconds in an hour and in a day (86400), used to split the seconds elapsed since shipping.
	 */
	static final int time_hour = 3600;
	static final int time_day = 24 * time_hour;
	
	private LinearLayout itemLayout;
	private LinearLayout stepLayout;
	private LinearLayout stepItemLayout;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView adds content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.delivery_view);
		// Binds the layouts that updateView later fills, so it has to run before the request is
		// sent.
		initView();
		
		String DeliveryNo = getIntent().getStringExtra("DeliveryActivity_DeliveryNo");

		StringBuilder url = new StringBuilder();
		// HOST is followed directly by m=Order, so it must already carry the start of the query
		// string.
		url.append(JsonRequest.HOST).append("m=Order").append("&a=express").append("&delivery_no=").append(DeliveryNo);
		JsonRequest.get(this, url.toString(), new DeliveryResponseHandler(this, this, DeliveryDataResponce.class));
	}
	
	void initView(){
		findViewById(R.id.btn_back).setOnClickListener(new DeliveryBackClickListener(this));
		itemLayout = (LinearLayout)findViewById(R.id.layout_items);
		stepLayout = (LinearLayout)findViewById(R.id.layout_step);
		stepItemLayout = (LinearLayout)findViewById(R.id.layout_step_item);
	}
	
	void updateView(DeliveryDataResponce responce){
		// A checked delivery hides the elapsed-time line and shows a spacer; that line is still
		// written below, just not visible.
		if(responce.getData().isCheck()){
			findViewById(R.id.textView12).setVisibility(View.GONE);
			findViewById(R.id.view_margin).setVisibility(View.VISIBLE);
		}
		((TextView)findViewById(R.id.textView9)).setText(responce.getData().getDeliveryName());
		((TextView)findViewById(R.id.textView11)).setText(responce.getData().getDeliveryInnerNo());
		
		// Computed once and shown on every goods row, so each row shows the delivery date rather
		// than a date of its own.
		String time = getTimeStr(responce.getData().getDeliveryTime(), "yyyy-MM-dd");
		for(DeliveryDataResponce.DataDeliveryData.ItemDate item : responce.getData().getItem()){
			View itemView = View.inflate(this, R.layout.delivery_good_item, null);
			APIManager.loadUrlImage(item.getImg120url(), (ImageView)itemView.findViewById(R.id.imageView1));
			((TextView)itemView.findViewById(R.id.textView1)).setText(item.getGoodsName());
			((TextView)itemView.findViewById(R.id.textView2)).setText(time);
			// The spec count picks the price format: one unit shows only the price, more units
			// show the price and xN.
			setPriceText(((TextView)itemView.findViewById(R.id.textView3)), item.getPrice(), item.getSpec().getNum());
			itemLayout.addView(itemView);
		}
		
		// Without steps, the elapsed-time text and both step columns are left as the layout has
		// them.
		if(responce.getData().getStep() == null){
			return;
		}
		
		// The seconds elapsed since the delivery time are split into whole days and the
		// leftover hours; for example, 100000 gives 1 day and 3 hours.
		long elapsed = System.currentTimeMillis() / 1000L - responce.getData().getDeliveryTime();
		int day = (int)(elapsed / time_day);
		int hour = ((int)(elapsed % time_day) / time_hour);
		String txt = "";
		if(day > 0){
			txt = "距离发货，已过去"+ day + "天";
		}else{
			txt = "距离发货，已过去";
		}
		// Less than an hour still reads as 1 hour; for example, 86400 + 1800 seconds gives day 1
		// and hour 0, shown as 1 day and 1 hour.
		if(hour == 0)hour = 1;
		txt += hour + "小时";
		((TextView)findViewById(R.id.textView12)).setText(txt);
		
		int step_num = responce.getData().getStep().size();
		for(int i=0; i<step_num; i++){
			View itemView = View.inflate(this, R.layout.step_item, null);
			TextView textView1 = (TextView)itemView.findViewById(R.id.textView1);
			TextView textView2 = (TextView)itemView.findViewById(R.id.textView2);
			textView1.setText(responce.getData().getStep().get(i).getTime());
			textView2.setText(responce.getData().getStep().get(i).getText());
			
			// The first step is drawn highlighted, with white text on a different background.
			if(i == 0){
				itemView.setBackgroundResource(R.drawable.delivery_step_bg2);
				textView1.setTextColor(Color.parseColor("#ffffff"));
				textView2.setTextColor(Color.parseColor("#ffffff"));
			}
			// Each step row is 60dp tall with a 15dp margin, 75dp in all, which is the height of
			// each connector item below, so the two columns stay aligned.
			android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Util.dip2px(null, 60));
			layoutParams.bottomMargin = Util.dip2px(null, 15);
			stepLayout.addView(itemView, layoutParams);
		}
		
		int step_num2 = responce.getData().getStep().size();
		for(int i=0; i<step_num2; i++){
			View itemView = View.inflate(this, R.layout.step_cor_item, null);
			// Index 0 gets the highlighted marker, matching the highlighted first step row.
			if(i == 0){
				itemView.findViewById(R.id.view1).setBackgroundResource(R.drawable.step_cor_bg2);
			}
			// The connecting line shows under every marker except the last; with 3 steps it
			// appears for indexes 0 and 1.
			if(step_num2 > 1 && i < step_num2 - 1){
				itemView.findViewById(R.id.view2).setVisibility(View.VISIBLE);
			}
			android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Util.dip2px(null, 75));
			stepItemLayout.addView(itemView, layoutParams);
		}
	}
	/**
	 * Builds the styled price label: the price part uses orderPrice and the count part uses
	 * orderPriceNum.
	 */
	void setPriceText(TextView priceText, float r_price, int num) {
		SpannableString sp;

			if (num < 2) {
				// 单价
				String priceStr = Util.floatTrans(r_price) + this.getString(R.string.gs_yuan);
				sp = new SpannableString(priceStr);
				sp.setSpan(new TextAppearanceSpan(priceText.getContext(),
						R.style.orderPrice), 0, priceStr.length(),
						0);

			} else {
				// 数量>1时, 显示价格和数量
				String priceNumStr = Util.floatTrans(r_price) + this.getString(R.string.gs_yuan) +"  x" + num;
				sp = new SpannableString(priceNumStr);
				// The split falls at the first x, so the two spaces before it keep the price
				// style, while the x and the count get the count style; for num 3 the text ends in
				// "  x3".
				int pos = priceNumStr.indexOf("x");
				sp.setSpan(new TextAppearanceSpan(priceText.getContext(),
						R.style.orderPrice), 0, pos,
						0);

				sp.setSpan(new TextAppearanceSpan(priceText.getContext(),
						R.style.orderPriceNum), pos, priceNumStr.length(),
						0);
			}

		priceText.setText(sp);
	}
	/**
	 * Takes Unix seconds, multiplies them by 1000 to get milliseconds, and formats in GMT+00:00 so
	 * the date does not shift with the device time zone.
	 */
	String getTimeStr(long delivery_time, String format){
		SimpleDateFormat formatter = new SimpleDateFormat(format);
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        Timestamp timstamp = new Timestamp(delivery_time * 1000L);
        return formatter.format(timstamp);
	}
}
