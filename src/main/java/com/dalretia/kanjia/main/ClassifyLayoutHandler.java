/*
 * Resizes the classify fragment's top brand web view to topSetHeight when a message with what 0
 * arrives. It then checks that the item recorded for the current category matches that height: it
 * adds one if none is stored and replaces it if the height differs.
 */
package com.dalretia.kanjia.main;

import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;

class ClassifyLayoutHandler extends Handler{

	 final ClassifyFragment classifyFragment;

	 ClassifyLayoutHandler(ClassifyFragment classifyFragment)
	{
	 super();
	    this.classifyFragment=classifyFragment;
	
	}
	    @Override
	    public void handleMessage(Message msg) {
	        switch(msg.what){
	        case 0:
	        	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						(int) classifyFragment.topSetHeight);
				classifyFragment.topBrandWebView.setLayoutParams(params);
				// A height of 0 from getHeightByCateId means no item is stored yet.
				if (classifyFragment.getHeightByCateId()  == 0) {
					classifyFragment.addItem();
				}
				int height = classifyFragment.getHeightByCateId();
				// Both sides are compared as ints, so a topSetHeight of 240.7 counts as 240: a
				// stored height of 240 keeps the item, and 300 replaces it.
				if ((int) classifyFragment.topSetHeight == height) {

				} else {
					classifyFragment.removeItemByCateId();
					classifyFragment.addItem();
				}
	        	 break;

	
	        	}
	        }
}
