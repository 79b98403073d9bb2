/*
 * Tab click on the category screen: recolors the tabs through setTextColor, then shows the
 * children of the category whose index is the tab's tag. The right adapter is created and attached
 * on the first click and updated on later ones.
 */
package com.dalretia.kanjia.main;

import android.view.View;

import com.dalretia.kanjia.adapter.CassifyRightAdapter;

class ClassifyTabClickListener2 implements View.OnClickListener {
	private final SearchClassifyFragment fragment;
	ClassifyTabClickListener2(SearchClassifyFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		fragment.setTextColor(v);
		// The tag must be an Integer index into classifys; a tag of any other type throws
		// ClassCastException on the cast.
		if (fragment.classifyRightAdapter == null) {
			fragment.classifyRightAdapter = new CassifyRightAdapter(
					fragment.classifys[(Integer) v.getTag()].childs, fragment.getActivity(),
					1, -1);
			fragment.classifyRighttLv.setAdapter(fragment.classifyRightAdapter);
		} else {
			fragment.classifyRightAdapter
					.updateData(
							fragment.classifys[(Integer) v.getTag()].childs,
							-1);
		}
	}

}
