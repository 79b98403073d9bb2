/*
 * Runnable that sets its view to View.GONE when run, which also frees the view's layout space.
 */
package com.dalretia.kanjia.util;

import android.view.View;

class AlphaDismissTask implements Runnable
{
	private final View view;

	AlphaDismissTask(View view)
	{
		this.view = view;
	}

	public void run()
	{
		view.setVisibility(View.GONE);
	}

}
