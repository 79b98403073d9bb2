/*
 * Submit click: always hides the keyboard, then, if the trimmed search text is non-empty, hides
 * the history list and searches for that text.
 */
package com.dalretia.kanjia.main;

import android.view.View;

import com.dalretia.kanjia.tool.Util;

class SearchSubmitClickListener implements View.OnClickListener {
	private final SearchResultListFragment fragment;
	SearchSubmitClickListener(SearchResultListFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Util.hidekeyboard(fragment.getActivity(), fragment.autoTv);
		if (!Util.isEmpty(fragment.autoTv.getText().toString().trim())) {
			fragment.listView.setVisibility(View.GONE);
			fragment.searchMethod(fragment.autoTv.getText().toString().trim());
		}
	}

}
