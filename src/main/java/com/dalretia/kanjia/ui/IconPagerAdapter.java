/*
 * Contract for pager adapters that give an icon resource per page index and the page count.
 */
package com.dalretia.kanjia.ui;

public interface IconPagerAdapter {
	int getIconResId(int index);

	int getCount();
}
