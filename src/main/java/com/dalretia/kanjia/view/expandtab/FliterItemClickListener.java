/*
 * Row click handler for FliterItemAdapter that changes the adapter's selection fields before
 * notifying its item listener. In multi-choose mode, entry 0 excludes the others: picking 0 clears
 * the rest, picking any other entry removes 0, and removing the last entry puts 0 back.
 * Single-choose mode goes through setSelectedPosition.
 */
package com.dalretia.kanjia.view.expandtab;

import android.view.View;

class FliterItemClickListener implements View.OnClickListener {
    final FliterItemAdapter adapter;

    FliterItemClickListener(FliterItemAdapter fliterItemAdapter) {
        adapter = fliterItemAdapter;
    }

    @Override
    public void onClick(View v) {
        // The tag carries the row position set by the adapter when it binds the row.
        adapter.selectedPos = (Integer) v.getTag();
        if (adapter.isFilterRightMoreChoose) {
            if (adapter.selectdPosArr.contains(adapter.selectedPos)) {
                if (adapter.selectedPos != 0) {
                    if (adapter.selectdPosArr.size() == 1) {
                        // With only one entry left, 0 is added before the removal, e.g. [4]
                        // becomes [4, 0] and then [0].
                        adapter.selectdPosArr.add(0);
                    }
                    adapter.selectdPosArr.remove(adapter.selectdPosArr
                            .indexOf(adapter.selectedPos));
                } else {
                    // 0 is kept when it is the sole entry, so a click never empties the set.
                    if (adapter.selectdPosArr.size() != 1) {
                        adapter.selectdPosArr.remove(adapter.selectdPosArr
                                .indexOf(adapter.selectedPos));
                    }
                }
            } else {
                if (adapter.selectedPos == 0) {
                    // Picking 0 discards every earlier choice; the add below then leaves [0].
                    adapter.selectdPosArr.clear();
                } else {
                    if (adapter.selectdPosArr.contains(0)) {
                        // The cast removes the value 0, not the item at index 0.
                        adapter.selectdPosArr.remove((Integer) 0);
                    }
                }
                adapter.selectdPosArr.add(adapter.selectedPos);
            }
            adapter.notifyDataSetChanged();
        } else {
            adapter.setSelectedPosition(adapter.selectedPos);
        }

        if (adapter.mOnItemClickListener != null) {
            // The listener gets the adapter's live selection list, not a snapshot.
            adapter.mOnItemClickListener.onItemClick(v, adapter.selectedPos,
                    adapter.selectdPosArr, adapter.isFilterRightMoreChoose,
                    adapter.showFilterDialog);
        }

    }
}
