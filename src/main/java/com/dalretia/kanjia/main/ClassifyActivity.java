/*
 * Screen listing the specials of one category. onCreate reads the category id and title from the
 * intent, sets the title bar, builds a URL for the category's special list ending in "&nowpage=",
 * and places a ClassifyFragment built from it into R.id.fragment. It then turns on swipe-back from
 * the left edge with a transparent scrim.
 */
package com.dalretia.kanjia.main;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.data.DataGoods;
import com.dalretia.kanjia.data.DataSpeciallist;
import com.dalretia.kanjia.net.JsonRequest;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public class ClassifyActivity extends SwipeBackActivity {

	Context context;
	String url;
	private String sptitle;

	DataSpeciallist mDataSp;
	DataGoods mDataGs;
	ClassifyFragment spFragment;
	String cartId;
	private SwipeBackLayout mSwipeBackLayout;

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		// Set before calling super so it is already true during the base class's onPostCreate; the
		// inherited upView is hidden after that call returns.
		hasView = true;
		super.onPostCreate(savedInstanceState);
		upView.setVisibility(View.INVISIBLE);
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must run before setContentView, as Android rejects window features requested after
		// content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cf_special_view);
		context = this;
		// initData must run before initView and the URL build, since both use sptitle or cartId; a
		// missing id extra puts the text "null" into the URL.
		initData();
		initView();

		// No page number follows "nowpage=" here.
		url = JsonRequest.HOST + "m=Goods&a=specialListByCate&cat_id=" + cartId
				+ "&nowpage=";
		spFragment = new ClassifyFragment(url, true,
				sptitle, cartId);
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.fragment, spFragment).commit();

        mSwipeBackLayout = getSwipeBackLayout();
        // Transparent scrim, and only a drag from the left edge starts the swipe back.
        mSwipeBackLayout.setScrimColor(Color.TRANSPARENT);
        mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
	}

	private void initView() {
		((TextView) findViewById(R.id.btn_title)).setText(sptitle);
		findViewById(R.id.btn_back).setOnClickListener(
				new ClassifyBackClickListener(ClassifyActivity.this));
		findViewById(R.id.btn_share).setVisibility(View.INVISIBLE);

	}

	private void initData() {
		// Extra keys must match the ones callers put into the intent; the serialized data is read
		// only when isBrand is false.
		boolean isBrand = getIntent().getBooleanExtra(
				"SpecialGoodsActivity_isBrand", false);
		cartId = getIntent().getStringExtra("ClassifyActivity_cartId");
		sptitle = getIntent().getStringExtra("ClassifyActivity_title");
		if (!isBrand) {
			mDataSp = (DataSpeciallist) getIntent().getSerializableExtra(
					"dataSp");
			mDataGs = (DataGoods) getIntent().getSerializableExtra("dataGs");
		}

	}

}
