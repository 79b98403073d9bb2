/*
 * Pages a fixed list of prebuilt views in a ViewPager. The key for each page is the view itself:
 * it is added to the container in instantiateItem and removed in destroyItem. When the context is
 * an ImagesActivity, each page's PhotoView with id imv gets a tap listener and a click listener.
 * Both finish that activity, so touching the photo closes the viewer.
 */
package com.dalretia.kanjia.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.main.ImagesActivity;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener;

public class MyViewPagerAdapter extends PagerAdapter {
	private List<View> myViewList;
	/**
	 * Set only by the two-argument constructor. Under the one-argument constructor it stays null,
	 * the instanceof check in instantiateItem fails, and no listeners are attached.
	 */
	Context context;

	public MyViewPagerAdapter(List<View> myViewList) {
		super();
		this.myViewList = myViewList;
	}

	public MyViewPagerAdapter(List<View> myViewList, Context context) {
		super();
		this.myViewList = myViewList;
		this.context = context;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return myViewList.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(myViewList.get(position), new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		if (context instanceof ImagesActivity) {
			((PhotoView) myViewList.get(position).findViewById(R.id.imv))
					.setOnPhotoTapListener(new PhotoTapListener());
			((PhotoView) myViewList.get(position).findViewById(R.id.imv))
					.setOnClickListener(new ImageBackClickListener());
		}
		return myViewList.get(position);
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// This works because instantiateItem returns the page view itself as the key.
		return arg0 == arg1;
	}

	class PhotoTapListener implements OnPhotoTapListener {

		@Override
		public void onPhotoTap(View view, float x, float y) {
			((ImagesActivity) context).finish();
		}
	};

	class ImageBackClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			((ImagesActivity) context).finish();
		}
	};
}
