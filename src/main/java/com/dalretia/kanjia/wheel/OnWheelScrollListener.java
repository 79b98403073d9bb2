package com.dalretia.kanjia.wheel;

/**
 * Told when a wheel starts moving under a finger and when it has come to rest on an item.
 */
public interface OnWheelScrollListener {

	void onScrollingStarted(WheelView wheel);

	/**
	 * Sent only after a matching start, once the wheel rests on an item with no offset left.
	 */
	void onScrollingFinished(WheelView wheel);
}
