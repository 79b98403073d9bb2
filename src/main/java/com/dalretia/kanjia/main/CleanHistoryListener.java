/*
 * Button listener that clears the search history by calling cleanHistory on
 * SearchResultListFragment.
 */
package com.dalretia.kanjia.main;

import android.view.View;

class CleanHistoryListener implements View.OnClickListener {
	private final SearchResultListFragment fragment;
	CleanHistoryListener(SearchResultListFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		fragment.cleanHistory();
	}

}
