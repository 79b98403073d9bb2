package com.dalretia.kanjia.main;

import android.view.View;

import com.dalretia.kanjia.R;

class GoodsFragmentIndexClickListener implements View.OnClickListener {

	final GoodsFragment fragment;

	GoodsFragmentIndexClickListener(GoodsFragment f) {
		fragment = f;
	}

	@Override
	public void onClick(View v) {
		fragment.gvIndexRelay.setBackgroundResource(R.drawable.list_numb_press);
		// Posted to the view so the scroll runs after the pressed background has been applied.
		fragment.gvIndexRelay.post(new GoodsFragmentScrollToFirstRunnable(this));
		// The index views are shown 300 ms later, without blocking the app handler's thread.
		MainApp.getAppInstance().mHandler.postDelayed(new GoodsFragmentIndexShowRunnable(this), 300);
	}

}
