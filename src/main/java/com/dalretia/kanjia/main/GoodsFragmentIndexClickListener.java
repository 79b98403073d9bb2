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
		// This runnable sleeps 300 ms on the app handler's thread before showing the index views.
		MainApp.getAppInstance().mHandler.post(new GoodsFragmentIndexShowRunnable(this));
	}

}
