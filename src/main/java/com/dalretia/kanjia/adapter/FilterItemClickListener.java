/*
 * Handles taps in one filter group's grid. It keeps the selected positions, type ids and names in
 * adapter.dfs[position] in step, then passes the names and selection back to the grid adapter. In
 * isAttention mode a tap replaces the selection; otherwise entry 0 works as an option that
 * excludes all the others.
 */
package com.dalretia.kanjia.adapter;

import android.view.View;
import android.widget.AdapterView;

class FilterItemClickListener implements AdapterView.OnItemClickListener {
    final FilterLvAdapter adapter;
    private final int position;
    private final FilterGvAdapter gridAdapter;

    FilterItemClickListener(FilterLvAdapter adapter, int position, FilterGvAdapter gridAdapter) {
        this.adapter = adapter;
        this.position = position;
        this.gridAdapter = gridAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int p, long id) {
        // This branch resets and sets only positions and names; selectTypeId is left as it was.
        if (adapter.isAttention) {
            adapter.dfs[position].selectPosition.clear();
            adapter.dfs[position].selectNameForTypeId.clear();
            adapter.dfs[position].selectPosition.add(p);
            adapter.dfs[position].selectNameForTypeId
                    .add(adapter.dfs[position].typeName[p]);
        } else {
            // Tapping a chosen entry deselects it. If p is not 0 and is the only choice, entry 0
            // is added first so the group never ends up empty; for example, selection {3} followed
            // by a tap on 3 gives {0}.
            if (adapter.dfs[position].selectPosition.contains(p)) {
                if (p != 0) {
                    if (adapter.dfs[position].selectPosition.size() == 1) {
                        adapter.dfs[position].selectPosition.add(0);
                        adapter.dfs[position].selectTypeId.add(adapter.dfs[position].typeId[0]);
                        adapter.dfs[position].selectNameForTypeId
                                .add(adapter.dfs[position].typeName[0]);
                    }
                    // The cast to Integer makes List.remove act by value instead of by index.
                    adapter.dfs[position].selectPosition.remove((Integer)p);
                    adapter.dfs[position].selectTypeId.remove(adapter.dfs[position].typeId[p]);
                    adapter.dfs[position].selectNameForTypeId
                            .remove(adapter.dfs[position].typeName[p]);
                } else {
                    // Entry 0 is removed only when something else is also selected; as the only
                    // choice it stays.
                    if (adapter.dfs[position].selectPosition.size() != 1) {
                        adapter.dfs[position].selectPosition.remove((Integer)p);
                        adapter.dfs[position].selectTypeId.remove(adapter.dfs[position].typeId[p]);
                        adapter.dfs[position].selectNameForTypeId
                                .remove(adapter.dfs[position].typeName[p]);
                    }
                }
            } else {
                // Choosing 0 clears every other choice. Choosing any other entry drops 0 if
                // present, so selection {0} followed by a tap on 2 gives {2}.
                if (p == 0) {
                    adapter.dfs[position].selectPosition.clear();
                    adapter.dfs[position].selectTypeId.clear();
                    adapter.dfs[position].selectNameForTypeId.clear();
                } else {
                    if (adapter.dfs[position].selectPosition.contains(0)) {
                        adapter.dfs[position].selectPosition.remove((Integer)0);
                        adapter.dfs[position].selectTypeId.remove(adapter.dfs[position].typeId[0]);
                        adapter.dfs[position].selectNameForTypeId
                                .remove(adapter.dfs[position].typeName[0]);
                    }
                }
                adapter.dfs[position].selectPosition.add(p);
                adapter.dfs[position].selectTypeId.add(adapter.dfs[position].typeId[p]);
                adapter.dfs[position].selectNameForTypeId
                        .add(adapter.dfs[position].typeName[p]);
            }
        }
        // Runs after every branch so the grid redraws with the new selection.
        gridAdapter.updateData(adapter.dfs[position].typeName,
                adapter.dfs[position].selectPosition);
    }
}
