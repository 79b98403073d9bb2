/*
 * Shows a swipeable gallery of images, each page holding a thumbnail view and a zoomable
 * PhotoView. onCreate reads the start index, a show flag, thumbnail URLs and a goods id from the
 * Intent. With the flag set, the full image URLs also come from the Intent; otherwise a GET for
 * that goods id is sent and its result goes to ImagesDataRequestListener. updateView starts the
 * image loads and, on the first pass only, sets up the pager and the indicator.
 */
package com.dalretia.kanjia.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.loopj.android.http.tools.RequestManager;
import com.dalretia.kanjia.R;
import com.dalretia.kanjia.adapter.MyViewPagerAdapter;
import com.dalretia.kanjia.data.DataImages;
import com.dalretia.kanjia.net.APIManager;
import com.dalretia.kanjia.net.JsonRequest;
import com.dalretia.kanjia.ui.FlowIndicator;
import com.dalretia.kanjia.ui.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * 图片多图看
 */

public class ImagesActivity extends BaseActivity {

	/**
	 * One page per entry of imgs, in the same order; updateView(false) reads it by the same index,
	 * so it must already hold imgs.length views.
	 */
	private List<View> viewList = new ArrayList<View>();
	// 当前图片位置
	private int index;
	private HackyViewPager mViewPager;
	FlowIndicator mIndicator;
	boolean isShowOrder;
	DataImages gsd;
	String gsId;
	String[] imgs;
	String[] thumbImgs;

	/**
	 * updateView reads imgs and viewList, so it must not run after this.
	 */
	@Override
	protected void clearData() {
		mViewPager = null;
		mIndicator = null;
		viewList = null;
		gsd = null;
		imgs = null;
		thumbImgs = null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.images_view);
		Intent intent = getIntent();
		index = intent.getIntExtra("ImagesActivity_index", 0);
		isShowOrder = intent.getBooleanExtra("ImagesActivity_show", false);
		thumbImgs = intent.getStringArrayExtra("ImagesActivity_thumbs");
		gsId = intent.getStringExtra("ImagesActivity_gsId");
		if (isShowOrder) {
			imgs = intent.getStringArrayExtra("ImagesActivity_imgs");
		}
		mViewPager = (HackyViewPager) findViewById(R.id.viewpager);
		mIndicator = (FlowIndicator) findViewById(R.id.mIndicator);
		// Stays empty until updateView has built the pages and set the real count.
		mIndicator.setCount(0);
		
		updateView(true);

		if (!isShowOrder) {
			RequestManager.getInstance(this).get(
					JsonRequest.HOST + "m=Goods&a=image&goods_id=" + gsId,
					null, new ImagesDataRequestListener(this), true, 0);
		}

	}

	/**
	 * isFirstLoad true inflates and collects new pages; false reuses the pages in viewList and
	 * only restarts the image loads.
	 */
	final void updateView(boolean isFirstLoad) {
		int len = imgs.length;
		for (int i = 0; i < len; i++) {
			View view;
			if (isFirstLoad) {
				view = View.inflate(this, R.layout.loadimgs_view, null);
			} else {
				view = viewList.get(i);
			}
			ImageView thumbPv = (ImageView) view.findViewById(R.id.thumb);
			APIManager.urlImage3(imgs[i], thumbPv,
					new ImagesLoadCallback(this, view, thumbPv, isFirstLoad));
			PhotoView mPv = (PhotoView) view.findViewById(R.id.imv);
			mPv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			if (imgs != null && imgs[i] != null)
				APIManager.urlImage(imgs[i], mPv, new BitmapLoadCallback(this,
						view, thumbPv, isFirstLoad, mPv));
			if (isFirstLoad)
				viewList.add(view);

		}
		if (isFirstLoad) {
			int num = viewList.size();
			// With a single page the indicator is hidden, though its count is still set.
			if (num == 1)
				mIndicator.setVisibility(View.GONE);
			mIndicator.setCount(num);
			mViewPager.setAdapter(new MyViewPagerAdapter(viewList, this));
			mViewPager.setOnPageChangeListener(new ImagesPageChangeListener(
					this));
			// Jumps to the page given by ImagesActivity_index, 0 when absent.
			mViewPager.setCurrentItem(index, true);
		}
	}

}
