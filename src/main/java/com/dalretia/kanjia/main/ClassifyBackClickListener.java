/*
 * Back-button handler for ClassifyActivity that hides its upView, when one exists, and then
 * finishes the activity.
 */
package com.dalretia.kanjia.main;

import android.view.View;

class ClassifyBackClickListener implements View.OnClickListener {

	final ClassifyActivity classifyActivity;

	 ClassifyBackClickListener(ClassifyActivity classifyActivity)
	{
	 super();
	    this.classifyActivity=classifyActivity;
	
	}
	@Override
	public void onClick(View v) {
		
		// upView may be null, so it is checked before it is hidden.
		if (classifyActivity.upView != null) {
			classifyActivity.upView.setVisibility(View.INVISIBLE);
		}
		classifyActivity.finish();
		
	}

}
