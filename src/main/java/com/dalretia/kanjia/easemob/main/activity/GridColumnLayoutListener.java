/*
 * Sizes the thumbnails of ImageGridFragment once the grid has a measured width, then unregisters
 * itself so the sizing runs only once.
 */
package com.dalretia.kanjia.easemob.main.activity;

import android.view.ViewTreeObserver;
import android.widget.GridView;

import com.dalretia.kanjia.easemob.main.video.util.Utils;

class GridColumnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ImageGridFragment fragment;
    private final GridView gridView;

    GridColumnLayoutListener(ImageGridFragment fragment, GridView gridView) {
        this.fragment=fragment;
        this.gridView=gridView;
    }

    @Override
    public void onGlobalLayout() {
        // Example: a width of 720, thumb size 100 and spacing 20 give 720 / 120 = 6 columns, and a
        // column width of 720 / 6 - 20 = 100.
        final int numColumns = (int) Math.floor(gridView
                .getWidth() / (fragment.mImageThumbSize + fragment.mImageThumbSpacing));
        // Before layout the width can be 0, which gives 0 columns. The listener then stays
        // registered and tries again on the next layout pass.
        if (numColumns > 0) {
            final int columnWidth = (gridView.getWidth() / numColumns)
                    - fragment.mImageThumbSpacing;
            fragment.mAdapter.setItemSize(columnWidth);

            // removeOnGlobalLayoutListener exists only from Jelly Bean on; older releases use the
            // removeGlobalOnLayoutListener name.
            if (Utils.hasJellyBean()) {
                gridView.getViewTreeObserver()
                        .removeOnGlobalLayoutListener(this);
            } else {
                gridView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        }
    }
}
