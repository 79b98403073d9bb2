package com.dalretia.kanjia.main;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * The promotion screen's picture load: nothing on the screen shows the picture, so a load only warms the cache.
 */
class PromotionImageLoadListener extends SimpleImageLoadingListener {
	/**
	 * No callback of the base listener is overridden, so load results and failures are dropped.
	 */
	final PromotionDetailActivity activity;
	PromotionImageLoadListener(PromotionDetailActivity a) {
		this.activity = a;
	}
}
