/*
 * Runnable that, when run, passes its stored view to AnimatorHelper.dismissWithAnimator.
 */
package com.dalretia.kanjia.util;

import android.view.View;

class TranslateShowTask implements Runnable
{
	private final View view;
	
	TranslateShowTask(View view)
	{
		this.view = view;
	}
	
	public void run()
	{
		AnimatorHelper.dismissWithAnimator(view);
	}
}
