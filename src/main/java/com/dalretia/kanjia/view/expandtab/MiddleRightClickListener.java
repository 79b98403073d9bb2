/*
 * Reports a click in ViewMiddle's right list to its OnSelectListener with the current group, the
 * clicked position and the adapter's selection list. Nothing is sent when no listener is set. The
 * fourth argument is true only in multi-choose mode when the selection differs from the committed
 * one, either as a different set or as the same set under another group.
 */
package com.dalretia.kanjia.view.expandtab;

import android.view.View;

import java.util.List;

class MiddleRightClickListener implements
        FliterItemAdapter.OnItemClickListener {
    final ViewMiddle middle;

    MiddleRightClickListener(ViewMiddle viewMiddle) {
        middle = viewMiddle;
    }

    @Override
    public void onItemClick(View view, int position, List<Integer> selectList,
                            boolean isFilterRightMore, boolean showDialog) {

        if (middle.mOnSelectListener != null) {

            if (isFilterRightMore) {

                // Equal size plus containsAll counts as equal in any order, e.g. [2, 5] matches
                // the committed [5, 2].
                if ((selectList.size() == middle.selectRightPosArr.size() && selectList
                        .containsAll(middle.selectRightPosArr))) {
                    // Same positions under the committed group means nothing changed, so false is
                    // passed.
                    if (middle.leftPosition == middle.selectLeftPosition) {

                        middle.mOnSelectListener.updateIndexValue(
                                middle.leftPosition, position, selectList, false,
                                isFilterRightMore, showDialog);
                    } else {

                        // Same positions under a different group is still a new selection, so true
                        // is passed.
                        middle.mOnSelectListener.updateIndexValue(
                                middle.leftPosition, position, selectList, true,
                                isFilterRightMore, showDialog);
                    }
                } else {

                    middle.mOnSelectListener.updateIndexValue(middle.leftPosition,
                            position, selectList, true, isFilterRightMore,
                            showDialog);
                }
            } else {

                // Single-choose clicks always pass false for the fourth argument.
                middle.mOnSelectListener.updateIndexValue(middle.leftPosition,
                        position, selectList, false, isFilterRightMore,
                        showDialog);
            }

        }
    }
}
