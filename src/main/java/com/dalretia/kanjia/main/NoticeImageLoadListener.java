package com.dalretia.kanjia.main;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.dalretia.kanjia.R;
import com.dalretia.kanjia.bean.NoticeResponce;
import com.dalretia.kanjia.ui.NoticeDialog;

/**
 * Shows the picture notice once its image has loaded; a failed load shows nothing.
 */
class NoticeImageLoadListener extends SimpleImageLoadingListener {
	final GoodsFragment fragment;
	private final NoticeResponce noticeBean;

	/**
	 * bean is the notice to show; it is kept until the image load finishes.
	 */
	NoticeImageLoadListener(GoodsFragment f, NoticeResponce bean) {
		fragment = f;
		noticeBean = bean;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// The fragment may have left its screen while the image loaded.
		if (fragment.getActivity() != null && loadedImage != null) {
			new NoticeDialog(fragment.getActivity(), R.style.Dialog_Notice, noticeBean, loadedImage).show();
		}
	}
}
