/*
 * Applies a sort choice from the right-hand dropdown of the liked-brand tabs: it sets the tab
 * title and sortType, then reloads the list.
 */
package com.dalretia.kanjia.main;

import com.dalretia.kanjia.view.expandtab.CommonViewRight;

class LikeBrandSortSelectListener implements CommonViewRight.OnSelectListener {
    final LikeBrandFragment fragment;

    LikeBrandSortSelectListener(LikeBrandFragment fragment) {
        this.fragment = fragment;
    }

    public void updateIndexValue(int index) {
        String title = "排序";
        // Index 0 keeps the fixed default title. Any other index, e.g. 2, shows rightValue[2] and
        // sets sortType to 2.
        if(index != 0) {
            title = this.fragment.rightValue[index];
        }

        this.fragment.headExpandTabView.setTopTitle(1, title);
        // The dropdown is closed, then the list reloads from page 0 with the new sort.
        this.fragment.headExpandTabView.onPressBack(false);
        this.fragment.sortType = index;
        this.fragment.loadNewData(0);
    }
}
