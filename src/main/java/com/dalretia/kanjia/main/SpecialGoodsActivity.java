/*
 * Hosts SpecialGoodsFragment for a goods listing and picks its constructor from the intent's
 * "fromType" extra. "classify" passes the goods-list url and a category id, "search" passes the
 * search word twice, and any other value passes the url, top image, goods id and brand flag. A
 * title updater is handed over only when the intent carries no title. The fragment is added only
 * on first creation, and a left-edge swipe closes the screen.
 */
package com.dalretia.kanjia.main;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.data.DataGoods;
import com.dalretia.kanjia.data.DataShare;
import com.dalretia.kanjia.data.DataSpeciallist;
import com.dalretia.kanjia.net.JsonRequest;
import com.dalretia.kanjia.util.UMLouDou;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

/**
 * 专场商品
 */
public class SpecialGoodsActivity extends SwipeBackActivity{
	
	private String url;
	
	DataSpeciallist mDataSp;
	private String topImgUrl;
	private DataGoods mDataGs;
	private String gsId;
	SpecialGoodsFragment sgFragment;
	Context context;
	//拖动关闭当前activity的布局
	private SwipeBackLayout mSwipeBackLayout;

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		hasView = true;
		super.onPostCreate(savedInstanceState);
		int size = MainApp.getAppInstance().getOrderList().size();
		// When the app's order list is not empty, a bag animation task is posted with its size
		// after 300 ms.
		if(size > 0)
			MainApp.getAppInstance().mHandler.postDelayed(new SpecialGoodsBagAnimTask(this,size), 300L);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// The intent must carry "fromType", since it is compared with equals below.
		UMLouDou.specialPageShow(getApplicationContext(), getIntent().getStringExtra("fromType"));
		setContentView(R.layout.gs_special_view);
		context = this;
		url = new StringBuilder().append(JsonRequest.HOST).append("m=Goods&a=goodsList").toString();
		boolean isBrand = getIntent().getBooleanExtra("SpecialGoodsActivity_isBrand", false);
		gsId = getIntent().getStringExtra("SpecialGoodsActivity_gsId");
		String title = getIntent().getStringExtra("SpecialGoodsActivity_title");
		// Only non-brand launches read the top image and the serialized list and goods data.
		if(!isBrand){
			topImgUrl = getIntent().getStringExtra("SpecialGoodsActivity_imgurl");
			mDataSp = (DataSpeciallist) getIntent().getSerializableExtra("dataSp");
			mDataGs = (DataGoods) getIntent().getSerializableExtra("dataGs");
		}
		((TextView)findViewById(R.id.btn_title)).setText(title);
		findViewById(R.id.btn_back).setOnClickListener(new SpecialGoodsCloseClickListener(this));


		View shareBtn = findViewById(R.id.btn_share);
		shareBtn.setVisibility(View.INVISIBLE);
		if(getIntent().getStringExtra("fromType").equals("classify")){
			sgFragment = new SpecialGoodsFragment(url,false,getIntent().getStringExtra("SpecialGoodsActivityCatId"),TextUtils.isEmpty(title)?new SpecialGoodsTitleUpdater1(this):null);
			shareBtn.setVisibility(View.INVISIBLE);
		}else if(getIntent().getStringExtra("fromType").equals("search")){
			sgFragment = new SpecialGoodsFragment(getIntent().getStringExtra("word"),getIntent().getStringExtra("word"),TextUtils.isEmpty(title)?new SpecialGoodsTitleUpdater2(this):null);
			shareBtn.setVisibility(View.INVISIBLE);
		}else{
			sgFragment = new SpecialGoodsFragment(url, topImgUrl, gsId, isBrand, false,TextUtils.isEmpty(title)?new SpecialGoodsTitleUpdater3(this):null);
		}
			// The share callback is set only for non-brand launches that arrived without either
			// data object.
			if(!isBrand&&mDataGs==null&&mDataSp==null){
				sgFragment.setShareDataCall(new SpecialGoodsShareCallback(this));
			}
		// On recreation the fragment manager restores the earlier fragment, so the new sgFragment
		// is not committed again.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().replace(R.id.fragment, sgFragment).commit();
		}

		//拖拽关闭当前页面
		mSwipeBackLayout = getSwipeBackLayout();
		//设置透明背景色
		mSwipeBackLayout.setScrimColor(Color.TRANSPARENT);
		//设置手指从左边移到右边关闭该Activity
		mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);

	}


	/**
	 * 专场商品分享数据回调接口
	 */
	public interface ShareDataCall{
		/**
		 * Called with the share data from SpecialGoodsFragment once it is available.
		 */
		void shareCallBack(DataShare share);
	}
}
