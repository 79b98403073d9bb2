/*
 * Bridges item clicks from a FliterItemAdapter2 to its CommonViewRight owner. When a select
 * listener is set, it reports the clicked position and stores that row's string as the app-wide
 * filter value.
 */
package com.dalretia.kanjia.view.expandtab;

import android.view.View;

import com.dalretia.kanjia.main.MainApp;

import java.util.List;

class CommonRightItemClickListener implements
        FliterItemAdapter2.OnItemClickListener {
    final CommonViewRight right;

    CommonRightItemClickListener(CommonViewRight commonViewRight) {
        right = commonViewRight;
    }

    @Override
    public void onItemClick(View view, int position, List<Integer> selectList,
                            boolean isFilterRightMoreChoosel, boolean showDiaog) {
        // 回调接口
        if (right.mOnSelectListener != null) {
            right.mOnSelectListener.updateIndexValue(position);
            // The position indexes right.itemList, so that list must hold the rows in adapter
            // order; the selection list and flags are ignored.
            MainApp.getAppInstance().setFilter_value(
                    right.itemList.get(position));
        }
    }
}
