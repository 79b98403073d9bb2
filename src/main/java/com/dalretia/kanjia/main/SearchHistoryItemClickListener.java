/*
 * History row click: hides the history list and the delete icon, copies the chosen entry into the
 * search box, hides the keyboard and searches for that entry.
 */
package com.dalretia.kanjia.main;

import android.view.View;
import android.widget.AdapterView;

import com.dalretia.kanjia.tool.Util;

class SearchHistoryItemClickListener implements AdapterView.OnItemClickListener {
	private final SearchResultListFragment fragment;
	SearchHistoryItemClickListener(SearchResultListFragment fragment){
		this.fragment =fragment;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
		fragment.listView.setVisibility(View.GONE);
		fragment.imgDel.setVisibility(View.GONE);
		// The position indexes hisArrays, so the list must show entries in that array's order.
		fragment.autoTv.setText(fragment.hisArrays[position]);
		Util.hidekeyboard(fragment.getActivity(), fragment.autoTv);
		fragment.searchMethod(fragment.hisArrays[position]);
	}

}
