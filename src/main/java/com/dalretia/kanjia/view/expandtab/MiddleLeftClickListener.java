/*
 * Handles a click on a group in ViewMiddle's left list. It refills the right list in place with
 * that group's children, restores or resets the right selection, and sets the arrow image. A group
 * with no children is also reported to the left-select listener, since it has nothing to pick on
 * the right.
 */
package com.dalretia.kanjia.view.expandtab;

import android.view.View;

import com.dalretia.kanjia.R;

import java.util.List;

class MiddleLeftClickListener implements FliterItemAdapter.OnItemClickListener {
    final ViewMiddle middle;

    MiddleLeftClickListener(ViewMiddle viewMiddle) {
        middle = viewMiddle;
    }

    @Override
    public void onItemClick(View view, int position, List<Integer> selectedPos,
                            boolean isMultiChoose, boolean showDialog) {
        if (middle.mOnLeftSelectListener != null) {
            // When a left listener is set, the position must be a key in children, because this
            // lookup runs before the size check below.
            if (middle.children.get(position).size() == 0) {
                middle.mOnLeftSelectListener.updateLeftIndexValue(position);
            }
        }

        if (position < middle.children.size()) {

            // 更新数据列表
            middle.childrenItem.clear();
            middle.childrenItem.addAll(middle.children.get(position));

            // Going back to the committed group restores its saved right selection; any other
            // group resets the right adapter's selection.
            if (middle.selectLeftPosition == position) {
                middle.rightListViewAdapter.resetSelected(
                        middle.selectRightPosition, middle.selectRightPosArr);
            } else {
                middle.rightListViewAdapter.resetSelected();
            }
            middle.rightListViewAdapter.notifyDataSetChanged();
            // leftPosition changes only for in-range positions, and MiddleRightClickListener
            // reports it as the left index.
            middle.leftPosition = position;
        }

        if (middle.imgArrow == null) {
            return;
        }
        // The arrow points up for the first group and down for any other.
        if (position == 0) {
            middle.imgArrow.setImageResource(R.drawable.collection_up);
        } else {
            middle.imgArrow.setImageResource(R.drawable.collection_down);
        }

    }

}
