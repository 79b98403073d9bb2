/*
 * On tap, shows the fragment's notice dialog when SharedSetting.isNoticeShow returns false, with
 * false passed as its default. Otherwise it sends the remind request directly.
 */
package com.dalretia.kanjia.main;

import android.view.View;

import com.dalretia.kanjia.util.SharedSetting;

class SaleRemindClickListener implements View.OnClickListener {
	final SpecialGoodsFragment fragment;

	SaleRemindClickListener(SpecialGoodsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View arg0) {
		if (!SharedSetting.isNoticeShow(fragment.mActivity, false)) {
			fragment.showDialog();
		} else {
			fragment.sendToRemind();
		}
	}
}
