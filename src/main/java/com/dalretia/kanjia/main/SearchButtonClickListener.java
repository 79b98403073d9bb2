/*
 * Search button: hides the keyboard, collapses sgFragment's expanded tab view when that fragment
 * exists, and starts a new GetSearchData task.
 */
package com.dalretia.kanjia.main;

import android.view.View;

import com.dalretia.kanjia.tool.Util;

	class SearchButtonClickListener implements View.OnClickListener {
		private final SearchResultListFragment fragment;

		SearchButtonClickListener(SearchResultListFragment fragment) {
			this.fragment = fragment;
		}
		@Override
		public void onClick(View v) {
			Util.hidekeyboard(fragment.getActivity(), fragment.autoTv);
			if (fragment.sgFragment != null) {
				fragment.sgFragment.delExpandTabView();
			}
			new GetSearchData(fragment).execute();
		}
	}
