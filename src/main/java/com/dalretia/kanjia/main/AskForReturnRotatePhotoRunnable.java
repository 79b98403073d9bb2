/*
 * A Runnable that hands photo rotation to the activity's changePicDegree.
 */
package com.dalretia.kanjia.main;

class AskForReturnRotatePhotoRunnable implements Runnable {

	final AskForReturnActivity activity;
	
	AskForReturnRotatePhotoRunnable(AskForReturnActivity a) {
		activity = a;
	}
	
	@Override
	public void run() {
		activity.changePicDegree();
	}
}
