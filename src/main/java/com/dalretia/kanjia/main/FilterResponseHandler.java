/*
 * Caches filter options per category. A reply with result "1" is parsed into a DataFilter array
 * and stored in catFilterMap under mCatId. The expand tab view is then shown with the refresh flag
 * given at construction.
 */
package com.dalretia.kanjia.main;

import android.content.Context;

import com.dalretia.kanjia.bean.TypeSelectionResponce;
import com.dalretia.kanjia.data.DataFilter;
import com.dalretia.kanjia.data.ParseJsonData;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;

import org.apache.http.Header;

class FilterResponseHandler extends FastJsonHttpResponseHandler {
	final SpecialGoodsFragment fragment;

	private final boolean refresh;

	FilterResponseHandler(SpecialGoodsFragment fragment, Context context, Class clas, boolean refresh) {
		super(context, clas);
		this.fragment = fragment;
		this.refresh = refresh;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, Object response) {
		TypeSelectionResponce responce = (TypeSelectionResponce) response;
		handleFilterResponse(statusCode, headers, responce);
	}

	public void handleFilterResponse(int statusCode, Header[] headers, TypeSelectionResponce responce) {
		if (responce != null && responce.getResult().equals("1")) {
			DataFilter[] typelist = ParseJsonData.parseDataFilter(responce);
			// mCatId is read when the reply arrives, not when the request was made.
			fragment.catFilterMap.put(fragment.mCatId, typelist);
			fragment.showExpandTabView(refresh);
		}
	}
}
