/*
 * Timer task that posts message code 1 to the gallery's handler on each tick, so the gallery is
 * advanced on that handler's thread rather than on the timer's background thread.
 */
package com.dalretia.kanjia.ui;

import java.util.TimerTask;

  class AdGalleryAutoScrollTask extends TimerTask {
 	final MyAdGallery gallery;
 	 	
 	AdGalleryAutoScrollTask(MyAdGallery gallery) {
		this.gallery = gallery;
	}
 	 	
	@Override
	public void run() {
		gallery.handler.sendMessage(gallery.handler.obtainMessage(1));
	}
}
