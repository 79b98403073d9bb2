/*
 * Loads a special-goods page into SpecialGoodsFragment. A successful reply is kept as
 * spGoodsResponce, passed to phpFormatJavaDate, and its current time stored. It also sets the
 * parent title image when an updater exists and loads the top image. A tap on the failure view
 * retries through initGoodsData.
 */
package com.dalretia.kanjia.main;

import android.content.Context;
import android.view.View;

import com.dalretia.kanjia.bean.SpecialGoodsResponce;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;
import com.dalretia.kanjia.tool.Util;

import org.apache.http.Header;

class GoodsResponseHandler extends FastJsonHttpResponseHandler {

	final SpecialGoodsFragment fragment;

	GoodsResponseHandler(SpecialGoodsFragment specialGoodsFragment, Context context, Class clas, View view) {
		super(context, clas, view);
		fragment = specialGoodsFragment;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, Object response) {
		SpecialGoodsResponce responce = (SpecialGoodsResponce) response;
		handleGoodsResponse(statusCode, headers, responce);
	}

	@Override
	public void onFailureClick() {
		fragment.initGoodsData();
	}

	public void handleGoodsResponse(int statusCode, Header[] headers, SpecialGoodsResponce responce) {
		if (responce != null && responce.success()) {
			fragment.spGoodsResponce = responce;
			fragment.phpFormatJavaDate(responce);
			fragment.currentTime = responce.getCurrentTime();
			if (fragment.updateTitleImpl != null) {
				fragment.updateTitleImpl.setParentTitleImg(fragment.spGoodsResponce.getTitle());
			}
			// An empty top image keeps the previous topImgUrl, and loadTopImg still runs with that
			// older value.
			if (!Util.isEmpty(fragment.spGoodsResponce.getTopImg())) {
				fragment.topImgUrl = fragment.spGoodsResponce.getTopImg();
			}

			fragment.loadTopImg(fragment.topImgUrl);
		}
	}
}
