package com.dalretia.kanjia.main;

class ClassifyRefreshRunnable implements Runnable {

	final ClassifyFragment classifyFragment;

	 ClassifyRefreshRunnable(ClassifyFragment classifyFragment)
	{
	 super();
	    this.classifyFragment=classifyFragment;
	
	}
	@Override
	public void run() {
		// Sleeps on whatever thread runs this task before triggering the header refresh and the
		// adapter update.
		try {
			Thread.sleep(1000);
			classifyFragment.mPullToRefreshView.headerInitRefreshing();
			classifyFragment.imagerLoaderAdapter.notifyDataSetChanged();
		
		} catch (InterruptedException e) {
		
			e.printStackTrace();
		}
		
	}

}
