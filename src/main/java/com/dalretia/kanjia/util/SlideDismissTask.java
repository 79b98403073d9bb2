/*
 * Runnable that sets its view to View.GONE when run, removing it from layout.
 */
package com.dalretia.kanjia.util;

import android.view.View;

class SlideDismissTask implements Runnable
{
	private final View view;
	
	SlideDismissTask(View view)
	{
		this.view = view;
	}
	
	public void run()
	{
		view.setVisibility(View.GONE);
	}
}
