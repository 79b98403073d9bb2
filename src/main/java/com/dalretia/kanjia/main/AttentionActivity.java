/*
 * Shows goods fetched from HOST plus "m=Goods&a=listbyfavour" inside a SpecialGoodsFragment, under
 * the hot_title heading with sharing hidden. The screen closes on the back button or a swipe from
 * the left edge. On creation it logs a page view through UMLouDou with the "fromType" extra.
 */
package com.dalretia.kanjia.main;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.data.DataShare;
import com.dalretia.kanjia.net.JsonRequest;
import com.dalretia.kanjia.util.UMLouDou;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public class AttentionActivity extends SwipeBackActivity {
	private SwipeBackLayout mSwipeBackLayout;
	private String topImgUrl, gsId, url;
	SpecialGoodsFragment sgFragment;
	Context context;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The title bar must be removed before super.onCreate and setContentView install the
		// content.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		UMLouDou.specialPageShow(getApplicationContext(), getIntent().getStringExtra("fromType"));
		setContentView(R.layout.gs_special_view);
		context = this;
		url = new StringBuilder(String.valueOf(JsonRequest.HOST))
				.append("m=Goods&a=listbyfavour").toString();
		gsId = getIntent().getStringExtra("SpecialGoodsActivity_gsId");
		String title = getIntent().getStringExtra("SpecialGoodsActivity_title");
		((TextView) findViewById(R.id.btn_title)).setText(getString(R.string.hot_title));
		findViewById(R.id.btn_back).setOnClickListener(new AttentionCloseListener(this));
		findViewById(R.id.btn_share).setVisibility(View.INVISIBLE);
		// The fragment receives an AttentionTitleListener only when the intent has no title, and
		// null otherwise.
		sgFragment = new SpecialGoodsFragment(url, topImgUrl, gsId, false,
				true, TextUtils.isEmpty(title) ? new AttentionTitleListener(this) : null);

		// On recreation the fragment manager restores the fragment already added, so it is only
		// added on the first creation, avoiding a duplicate.
		if (savedInstanceState == null)
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.fragment, sgFragment).commit();

		mSwipeBackLayout = getSwipeBackLayout();
		// A scrim colour of 0 draws no shading behind the page while it is swiped away.
		mSwipeBackLayout
				.setScrimColor(0);
		mSwipeBackLayout
				.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
	}

	/**
	 * Callback that receives a DataShare; nothing in this class implements it.
	 */
	public interface ShareDataCall {
		public void shareCallBack(DataShare data);
	}
}
