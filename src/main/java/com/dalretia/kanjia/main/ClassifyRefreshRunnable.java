package com.dalretia.kanjia.main;

import android.os.Handler;
import android.os.Looper;

class ClassifyRefreshRunnable implements Runnable {

	final ClassifyFragment classifyFragment;

	 ClassifyRefreshRunnable(ClassifyFragment classifyFragment)
	{
	 super();
	    this.classifyFragment=classifyFragment;
	
	}
	@Override
	public void run() {
		// Waits one second without blocking, then triggers the header refresh and the
		// adapter update on the main thread.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				classifyFragment.mPullToRefreshView.headerInitRefreshing();
				classifyFragment.imagerLoaderAdapter.notifyDataSetChanged();
			}
		}, 1000);
		
	}

}
