/*
 * Runnable that, when run, passes its stored view to AnimatorHelper.dismissAlphaAnimator.
 */
package com.dalretia.kanjia.util;

import android.view.View;

class AlphaShowTask implements Runnable
{
	private final View view;

	AlphaShowTask(View view)
	{
		this.view = view;
	}

	public void run()
	{
		AnimatorHelper.dismissAlphaAnimator(view);
	}

}
