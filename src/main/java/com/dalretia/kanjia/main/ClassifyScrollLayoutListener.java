/*
 * On each global layout pass, positions the fragment's scrollView1: one screen width to the right
 * when isScroll is set, otherwise back at the origin.
 */
package com.dalretia.kanjia.main;

import android.view.ViewTreeObserver;

class ClassifyScrollLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{

	 final ClassifyFragment classifyFragment;

	 ClassifyScrollLayoutListener(ClassifyFragment classifyFragment)
	{
	 super();
	    this.classifyFragment=classifyFragment;
	
	}
	@Override
	public void onGlobalLayout() {
		if (classifyFragment.isScroll) {
			classifyFragment.scrollView1.scrollTo(
					MainApp.getAppInstance().getScreenWidth(), 0);
		} else {
			classifyFragment.scrollView1.scrollTo(0, 0);
		}
		
	}

}
