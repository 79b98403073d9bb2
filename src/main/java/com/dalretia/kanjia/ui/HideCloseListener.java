package com.dalretia.kanjia.ui;

/**
 * Told by a CustomWebView (set with setHideClose) whether its page can go back, so the host shows
 * or hides its close button.
 */
public interface HideCloseListener {
	public void setHideClose(boolean isDisplay);
}
