/*
 * The screen shown after a successful payment. It maps the pay_method extra to a display name and
 * sends it to analytics. When pay_no is present, it fetches the payment result from
 * Order/payResult through OrderDealOkPayHandler. setview then fills a row of product thumbnails
 * from mlists, shows the order number, item count, recipient and price, and stores the new
 * balance. Buttons lead home, to order details, or dial the customer phone from the start data. A
 * single-choice share dialog, backed by ShareDialogAdapter, marks the row at cur_pos.
 */
package com.dalretia.kanjia.main;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.polites.android.FlakeView;
import com.dalretia.kanjia.R;
import com.dalretia.kanjia.bean.PayResultResponce;
import com.dalretia.kanjia.bean.StartResponce;
import com.dalretia.kanjia.net.APIManager;
import com.dalretia.kanjia.net.JsonRequest;
import com.dalretia.kanjia.tool.CommImageLoader;
import com.dalretia.kanjia.tool.Util;
import com.dalretia.kanjia.ui.CustomDialog;
import com.dalretia.kanjia.util.SharedSetting;
import com.dalretia.kanjia.util.UMLouDou;

import java.util.ArrayList;
import java.util.Map;

public class OrderDealOkActivity  extends BaseActivity {

	private LinearLayout layout_iv;
	private TextView textview3,textview4,textview5,textView_order;
	CommImageLoader imgLoad;
	/**
	 * Must hold a list before setview runs. Each map needs a non-null "img" value, because
	 * toString is called on it.
	 */
	ArrayList<Map<String,Object>> mlists;
	/**
	 * If this is non-empty when setview finishes, it is written to SharedSetting as the new
	 * balance.
	 */
	String myWealth;
	
	int order_num;
	String order_no;
	String order_price;
	String order_person;
	
	private String pay_no;
	
	
	StartResponce startData;
	//背景图片
	ImageView topImg;
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.order_dealok_view);
		
		String pay_method = getIntent().getStringExtra("pay_method");
		
		// Mapping: null, "" or "client" gives 支付宝-客户端; "web" gives 支付宝-网页端; "wxClient" gives
		// 微信-客户端; any other value falls back to 支付宝-网页端.
		String pay_method_name = "支付宝-客户端";
		
		if(TextUtils.isEmpty(pay_method)){
			pay_method_name = "支付宝-客户端";
		}else{
			if(pay_method.equals("client")){
				pay_method_name = "支付宝-客户端";
			} else if (pay_method.equals("web")) {
				pay_method_name = "支付宝-网页端";
			} else if(pay_method.equals("wxClient")){
				pay_method_name = "微信-客户端";
			} else {
				pay_method_name = "支付宝-网页端";
			}
		}
		
		
		// Runs before init and before any network call, so every onCreate records one payment
		// event under that name.
		UMLouDou.paySuccessShow(getApplicationContext(), pay_method_name);
		
		// Views and the image loader are set up before getOrderInfo, so they exist before any
		// asynchronous response arrives.
		init();
	
		pay_no = getIntent().getStringExtra("pay_no");
		// With no pay_no, no request is made and the order fields keep their layout defaults.
		if (!Util.isEmpty(pay_no)) {
			getOrderInfo();
		}
		
		startData = MainApp.getAppInstance().getStartData();
		
		// Without start data, the phone button keeps its layout text.
		if (startData != null) {
			((TextView)findViewById(R.id.btn_tel)).setText(String.format(getResources().getString(R.string.tel), startData.getCustomerPhone()));
		}
		
		findViewById(R.id.btn_back).setOnClickListener(new OrderDealOkHomeListener(this));
		findViewById(R.id.button1).setOnClickListener(new OrderDealOkHomeButtonListener(this));
		findViewById(R.id.button2).setOnClickListener(new OrderDealOkDetailListener(this));
		findViewById(R.id.layout_img).setOnClickListener(new OrderDealOkDetailButtonListener(this));
		findViewById(R.id.btn_tel).setOnClickListener(new OrderDealOkCallListener(this));
	}
	
	String anim_icon;
	String bg_img;
	String cartoon_img;
	int cur_pos;
	FlakeView flakeView;
	
	void goHome(){
		MainApp.getAppInstance().returnToHome(this, true);
	}
	

	private void init(){
		layout_iv = (LinearLayout)findViewById(R.id.layout_iv);
		textview3 = (TextView)findViewById(R.id.textView3);
		textview4 = (TextView)findViewById(R.id.textView4);
		textview5 = (TextView)findViewById(R.id.textView5);
		textView_order = (TextView)findViewById(R.id.textView_order);
		topImg = (ImageView)findViewById(R.id.topImg);
		
		imgLoad = new CommImageLoader(this, 66);
		
		flakeView = new FlakeView(this);
	}
	
	ArrayList<String> imgs_url;
	
	private void getOrderInfo(){
		
		StringBuilder path = new StringBuilder();
		path.append(JsonRequest.HOST).append("m=Order")
			.append("&a=").append("payResult")
			.append("&pay_no=").append(pay_no)
			;		
		String fullPath = path.toString();
		
		JsonRequest.get(this, fullPath, new OrderDealOkPayHandler(this, this, PayResultResponce.class));
		
	}
	
	
	/**
	 * Adds one framed thumbnail per entry in mlists, then writes the order fields. Each image sits
	 * in a 78dp square with 2dp side margins, so it takes 82dp of row width; the 2dp padding on
	 * every side insets the picture inside its background.
	 */
	final void setview(String order_no,int order_num,String order_person,String order_price){
		for (int i = 0; i < mlists.size(); i++) {
			ImageView iv = new ImageView(this);
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Util.dip2px(this, 78), Util.dip2px(this, 78));
			params.topMargin = Util.dip2px(this, 1);
			params.leftMargin = Util.dip2px(this, 2);
			params.bottomMargin = Util.dip2px(this, 1);
			params.rightMargin = Util.dip2px(this, 2);
			iv.setLayoutParams(params);
			iv.setPadding(Util.dip2px(this, 2), Util.dip2px(this, 2), Util.dip2px(this, 2), Util.dip2px(this, 2));
			iv.setBackgroundResource(R.drawable.corners_bg_pic);
			String img = mlists.get(i).get("img").toString();
			// An empty URL leaves the frame showing only its background drawable.
			if (!Util.isEmpty(img)) {
				iv.setTag(img);
				imgLoad.DisplayImage(img, null, iv);
			}
			layout_iv.addView(iv);
		}
		
		textView_order.setText(order_no);
		// For example, order_num 3 shows "3件", and order_price "99.00" shows "99.00元".
		textview3.setText(String.valueOf(order_num)+"件");
		textview4.setText(order_person);
		textview5.setText(order_price+"元");
		//最后刷新余额
		if(!Util.isEmpty(myWealth))
		SharedSetting.setMyWealth(OrderDealOkActivity.this, myWealth);
	}

	private void updateMyStock(double  op){
		// The stored value must parse as a double. For example, "10.5" with op 2 stores 12.5.
		double srcOp = Double.parseDouble(SharedSetting.getMyStock(OrderDealOkActivity.this)) ;
		double dstOp = srcOp + op;
		SharedSetting.setMyStock(OrderDealOkActivity.this,dstOp);
	}
	
	

	
	/**
	 * Rows for the share dialog. Each row shows an entry's "name" and "img" and checks the row at
	 * cur_pos.
	 */
	class ShareDialogAdapter extends BaseAdapter{
		Context ctx;
		LayoutInflater inflater;
		ArrayList<Map<String,Object>> list;
		ImageView iv;
		public ShareDialogAdapter(Context context,ArrayList<Map<String,Object>> list) {
			ctx = context;
			inflater = LayoutInflater.from(context);
			this.list = list;
		}
		
		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int arg0) {
			return list.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int position, View view, ViewGroup arg2) {
			// A new row is inflated every time instead of reusing the recycled view, so a checked
			// box cannot carry over to another position.
			view = inflater.inflate(R.layout.share_dialog_item, null);
			ImageView iv1 = (ImageView)view.findViewById(R.id.imageView1);
			ImageView iv2 = (ImageView)view.findViewById(R.id.imageView2);
			((TextView)view.findViewById(R.id.text_name)).setText(list.get(position).get("name").toString());			
			// Only the row at cur_pos gets the pressed checkbox; the other rows keep the image
			// from the layout.
			if (cur_pos == position) {
				iv1.setImageResource(R.drawable.login_checkbox_press);
			}
			String img_url = list.get(position).get("img").toString();
			APIManager.loadUrlImage(img_url,iv2);
			return view;
		}
		
	}
	
	/**
	 * Builds a cancelable dialog listing the share targets in single-choice mode. Cancel, item
	 * click and the close icon each get their own listener, and the item and close listeners
	 * receive the dialog so they can act on it.
	 */
	private void showShareDialog(final Context ctx, ArrayList<Map<String, Object>> list) {
		final CustomDialog dialog = new CustomDialog(ctx,R.style.dialog);
		dialog.setContentView(R.layout.listview_share);
		dialog.setCancelable(true);
		final ListView listView = (ListView) dialog.findViewById(R.id.listView1);
		final ImageView img = (ImageView) dialog.findViewById(R.id.iv_close);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		ShareDialogAdapter adapter = new ShareDialogAdapter(ctx, list);
		listView.setAdapter(adapter);

		dialog.show();

		// Listeners are attached after show, which still works because they are only consulted
		// when the events happen.
		dialog.setOnCancelListener(new OrderDealOkCancelListener(this));
		
		listView.setOnItemClickListener(new OrderDealOkShareItemListener(this, dialog));
		

		
		img.setOnClickListener(new OrderDealOkDialogCloseListener(this, dialog));
}

}
