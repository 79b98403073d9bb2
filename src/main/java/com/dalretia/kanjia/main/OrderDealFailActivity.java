/*
 * Shows the order number and message passed in the intent after an order fails, with a back button
 * and an exit button, each handled by its own listener.
 */
package com.dalretia.kanjia.main;

import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.dalretia.kanjia.R;

public class OrderDealFailActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// Requested after super.onCreate but before setContentView, which is when the window
		// feature must be set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.order_dealfail_view);
		
		TextView textView2 = (TextView)findViewById(R.id.textView2);
		TextView textView3 = (TextView)findViewById(R.id.textView3);
		String order_no = getIntent().getStringExtra("order_no");
		String msg = getIntent().getStringExtra("msg");
		// A missing order_no extra is concatenated as the text "null".
		textView2.setText("订单号："+order_no);
		textView3.setText(msg);
		
		findViewById(R.id.btn_back).setOnClickListener(new OrderDealFailFinishListener(this));
		findViewById(R.id.button1).setOnClickListener(new OrderDealFailExitListener(this));
	}
}
