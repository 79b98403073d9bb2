/*
 * On click, schedules a ClassifyScrollTopRunnable on the app-wide handler 400 ms later to move the
 * fragment's grid back to its first item.
 */
package com.dalretia.kanjia.main;

import android.view.View;

class ClassifyScrollTopClickListener implements View.OnClickListener {

	final ClassifyFragment classifyFragment;

	 ClassifyScrollTopClickListener(ClassifyFragment classifyFragment)
	{
	 super();
	    this.classifyFragment=classifyFragment;
	
	}
	@Override
	public void onClick(View v) {
		MainApp.getAppInstance().mHandler
		.postDelayed(new ClassifyScrollTopRunnable(this), 400);
		
	}

}
