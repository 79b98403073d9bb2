/*
 * Moves the gallery forward for every message it gets, whatever its code: it feeds onScroll a
 * small positive distance and then a KeyEvent.KEYCODE_DPAD_RIGHT key press.
 */
package com.dalretia.kanjia.ui;

import android.os.Handler;
import android.os.Message;

 class AdGalleryScrollHandler extends Handler {
 	final MyAdGallery gallery;
 	
	AdGalleryScrollHandler(MyAdGallery gallery) {
		this.gallery = gallery;
	}
	
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		gallery.onScroll(null, null, 1.0F, 0.0F);
		gallery.onKeyDown(22, null);
	}
}
