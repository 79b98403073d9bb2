package com.dalretia.kanjia.main;

import com.dalretia.kanjia.sortview.SideBar;

/**
 * 响应字母导航栏的Touch事件，定位到对应的地区
 */
class LetterChangeListener implements SideBar.OnTouchingLetterChangedListener {
	final ProvinceFragment fragment;

	LetterChangeListener(ProvinceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTouchingLetterChanged(String s) {
		// The side bar passes the list position of the letter's first row, as for the brand wall.
		int position = Integer.parseInt(s);
		// Integer.parseInt throws NumberFormatException for any s that is not a plain decimal
		// number.
		fragment.sortListView.setSelection(position);
	}
}
