/*
 * Handles a tap on a category tab in the classify fragment. The tab's DataHomeType tag names the
 * category. Tapping the current category does nothing; otherwise the fragment loads the category
 * through getClassify and the tab is restyled.
 */
package com.dalretia.kanjia.main;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.data.DataHomeType;

class ClassifyTabClickListener implements View.OnClickListener {

	 final ClassifyFragment classifyFragment;

	 ClassifyTabClickListener(ClassifyFragment classifyFragment)
	{
	 super();
	    this.classifyFragment=classifyFragment;
	
	}
	@Override
	public void onClick(View v) {
		DataHomeType dot = (DataHomeType) v.getTag();
		// cartId holds the active category, so equal ids mean this tab is already selected.
		if (classifyFragment.cartId.equals(dot.catId)) {
		} else {
			if (dot != null) {
				classifyFragment.getClassify(dot);

			}
			// Each pass looks up the underline and name inside the tapped view v, so only that
			// tab's views change. The index j only selects the branch and decides isScroll.
			int length = classifyFragment.dataClassifys.length;
			for (int j = 0; j < length; j++) {
				View view = v.findViewById(R.id.foot_bottom_Line);
				TextView textName=(TextView) v.findViewById(R.id.textName);
				
				
				if (dot.catId.equals(classifyFragment.dataClassifys[j].catId)) {
					if (dot != null) {
						view.setVisibility(View.VISIBLE);
						view.setBackgroundColor(Color.parseColor("#3b0303"));
						textName.setTextColor(Color.parseColor("#3b0303"));
						// Tabs at index 4 or later set isScroll, which
						// ClassifyScrollLayoutListener uses to scroll the strip by a screen width.
						if (j > 3) {
							classifyFragment.isScroll = true;
						} else {
							classifyFragment.isScroll = false;
						}
					}
				} else {
					view.setVisibility(View.GONE);
					textName.setTextColor(Color.parseColor("#71653c"));
				}
			}

		}
		
	}

}
