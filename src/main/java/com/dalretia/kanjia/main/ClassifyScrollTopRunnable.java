/*
 * Scrolls the fragment's grid view to position 0, reaching the fragment through the click listener
 * that created this runnable.
 */
package com.dalretia.kanjia.main;

class ClassifyScrollTopRunnable implements Runnable {

	 final ClassifyScrollTopClickListener scrollTopClickListener;

	 ClassifyScrollTopRunnable (ClassifyScrollTopClickListener scrollTopClickListener)
	{
	 super();
	    this.scrollTopClickListener =scrollTopClickListener;
	
	}
	@Override
	public void run() {

		scrollTopClickListener.classifyFragment.gridView.setSelection(0);
		
	}

}
