/*
 * Stores the goods list from a successful BargainListBean reply in SpecialListFragment. A
 * non-empty list builds the bargain view. An empty or null list is pushed into the old adapter,
 * which is then dropped.
 */
package com.dalretia.kanjia.main;

import android.content.Context;

import com.dalretia.kanjia.bean.BargainListBean;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;

import org.apache.http.Header;

class BargainListResponseHandler extends FastJsonHttpResponseHandler {
	final SpecialListFragment fragment;

	BargainListResponseHandler(SpecialListFragment fragment, Context context, Class clas) {
		super(context, clas);
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, Object response) {
		BargainListBean responce = (BargainListBean) response;
		handleBargainList(statusCode, headers, responce);
	}

	public void handleBargainList(int statusCode, Header[] headers, BargainListBean bean) {
		if (bean != null) {
			if (bean.success()) {
				fragment.bargainList = bean.getGoods();
				if (fragment.bargainList != null && fragment.bargainList.isEmpty() == false) {
					fragment.initBarginView();
				} else {
					// The adapter gets the empty list first so its rows clear on screen before the
					// reference is nulled. A later non-empty reply goes through initBarginView
					// again.
					if (fragment.mBargainAdapter != null) {
						fragment.mBargainAdapter.setListData(fragment.bargainList);
						fragment.mBargainAdapter.notifyDataSetChanged();
					}
					fragment.mBargainAdapter = null;
				}
			}
		}
	}
}
