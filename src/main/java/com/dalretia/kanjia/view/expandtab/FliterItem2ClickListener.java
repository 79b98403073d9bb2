/*
 * Row click handler shared by all rows of a FliterItemAdapter2. It applies the click to the
 * adapter's selection state and then forwards it to the adapter's item listener. In multi-choose
 * mode position 0 works as an "all" entry: clicking 0 drops the others, clicking another entry
 * drops 0, and a click never leaves the set empty. In single-choose mode it defers to
 * setSelectedPosition.
 */
package com.dalretia.kanjia.view.expandtab;

import android.view.View;

class FliterItem2ClickListener implements View.OnClickListener {
    final FliterItemAdapter2 adapter;

    FliterItem2ClickListener(FliterItemAdapter2 fliterItemAdapter) {
        adapter = fliterItemAdapter;
    }

    @Override
    public void onClick(View v) {
        // getView rewrites the tag on every bind, so it matches the row's current position even
        // for recycled views.
        adapter.selectedPos = (Integer) v.getTag();

        if (adapter.isFilterRightMoreChoose) {
            if (adapter.selectdPosArr.contains(adapter.selectedPos)) {
                if (adapter.selectedPos != 0) {
                    // Deselecting the only entry falls back to 0, e.g. [3] becomes [3, 0], then 3
                    // is removed, leaving [0].
                    if (adapter.selectdPosArr.size() == 1) {
                        adapter.selectdPosArr.add(0);
                    }
                    adapter.selectdPosArr.remove(adapter.selectdPosArr
                            .indexOf(adapter.selectedPos));
                } else {
                    // Clicking 0 when it is the only entry keeps it, so the set stays non-empty.
                    if (adapter.selectdPosArr.size() != 1) {
                        adapter.selectdPosArr.remove(adapter.selectdPosArr
                                .indexOf(adapter.selectedPos));
                    }
                }
            } else {
                if (adapter.selectedPos == 0) {
                    // Choosing 0 replaces every other choice, e.g. [2, 5] becomes [0] after the
                    // add below.
                    adapter.selectdPosArr.clear();
                } else {
                    if (adapter.selectdPosArr.contains(0)) {
                        // The Integer cast makes remove drop the value 0 rather than the element
                        // at index 0.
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
            // The listener receives the adapter's own selectdPosArr list, so changes it makes show
            // up in the adapter.
            adapter.mOnItemClickListener.onItemClick(v, adapter.selectedPos,
                    adapter.selectdPosArr, adapter.isFilterRightMoreChoose,
                    adapter.showFilterDialog);
        }

    }
}
