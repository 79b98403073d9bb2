/*
 * Left-column click on the category screen: marks the tapped row as selected and refills the right
 * adapter with that category's children.
 */
package com.dalretia.kanjia.main;

import android.view.View;
import android.widget.AdapterView;

class ClassifyLeftItemClickListener implements AdapterView.OnItemClickListener {
	private final SearchClassifyFragment fragment;

	ClassifyLeftItemClickListener(SearchClassifyFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
		fragment.leftAdapter.updataSelectPosition(position);
		// The position indexes classifys directly, so the left list must hold the categories in
		// the same order as that array.
		fragment.classifyRightAdapter.updateData(fragment.classifys[position].childs,
				position);
	}

}
