/*
 * Moves JuZanFragment's ViewPager to the page whose index is stored in the clicked tab's tag.
 */
package com.dalretia.kanjia.main;

import android.view.View;
import android.widget.TextView;

class TabClickListener implements View.OnClickListener {
    final JuZanFragment fragment;

    TabClickListener(JuZanFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        try {
            // the tab's tag holds the page index
            int index = Integer.parseInt(((TextView)view).getTag().toString());
            this.fragment.mViewPager.setCurrentItem(index);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
