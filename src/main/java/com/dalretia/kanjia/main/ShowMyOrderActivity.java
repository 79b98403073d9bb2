/*
 * Hosts a ShowOrderFragment for the current user in layout_frag and wires the back, recycle-toggle
 * and release buttons. It also requests a bask-order count for the user, whose response goes to
 * ShowOrderCountListener.
 */
package com.dalretia.kanjia.main;

import android.os.Bundle;
import android.widget.ImageView;

import com.loopj.android.http.tools.RequestManager;
import com.dalretia.kanjia.R;

public class ShowMyOrderActivity extends BaseFragmentActivity {
	ShowOrderFragment frag;
	ImageView recyleView;
	/**
	 * Read when the activity object is constructed, before onCreate runs.
	 */
	String userId = MainApp.getAppInstance().getUser_id();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_myorder);

		frag = new ShowOrderFragment(this, 0);
		findViewById(R.id.btn_back).setOnClickListener(
				new FinishActivityClickListener(this));
		recyleView = (ImageView) findViewById(R.id.btn_recyle);
		recyleView.setOnClickListener(new RecycleViewToggleListener(this));
		findViewById(R.id.btn_show).setOnClickListener(
				new ReleaseOrderClickListener(this));
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.layout_frag, frag).commit();
		getOrderInfo();
	}

	void getOrderInfo() {
		StringBuilder str = new StringBuilder();
		// goods_id and index are sent with empty values; user_id carries userId.
		str.append("m=bask_order&a=goods").append("&user_id=").append(userId).append("&goods_id=").append("&index=");

		// Only the query string is passed; no host is added here.
		RequestManager.getInstance(this)
				.get(str.toString(),
						new ShowOrderCountListener(this), 0);
	}
}
