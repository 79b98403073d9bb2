/*
 * Reacts to the top toggles of the liked-brand tab view. It reloads the list only when a toggle
 * has changed.
 */
package com.dalretia.kanjia.main;

import com.dalretia.kanjia.view.expandtab.ExpandTabView;

class LikeBrandTopClickListener implements ExpandTabView.OnTopClickListener {
    final LikeBrandFragment fragment;

    LikeBrandTopClickListener(LikeBrandFragment fragment) {
        this.fragment = fragment;
    }

    public void updateData(boolean bargain, boolean changed, boolean flag3, boolean flag4) {
        // The last two flags are ignored. The bargain flag is stored as 1 or 0 before reloading
        // from page 0.
        if(changed) {
            this.fragment.bargain = bargain ? 1 : 0;
            this.fragment.headExpandTabView.setShowStockStatus(this.fragment.headExpandTabView.getShowStockStatus());
            this.fragment.loadNewData(0);
        }

    }
}
