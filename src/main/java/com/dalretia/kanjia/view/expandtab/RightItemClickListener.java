/*
 * Bridges clicks in ViewRight's list to its select listener and stores the clicked row's string as
 * the app-wide filter value; without a listener nothing happens.
 */
package com.dalretia.kanjia.view.expandtab;

import android.view.View;

import com.dalretia.kanjia.main.MainApp;

import java.util.List;

class RightItemClickListener implements FliterItemAdapter.OnItemClickListener {
    final ViewRight right;

    RightItemClickListener(ViewRight viewRight) {
        right = viewRight;
    }

    @Override
    public void onItemClick(View view, int position, List<Integer> selectList,
                            boolean isFilterRightMoreChoosel, boolean showDiaog) {
        // 回调接口
        if (right.mOnSelectListener != null) {
            right.mOnSelectListener.updateIndexValue(position);
            // position indexes the raw items array, which holds the rows in adapter order.
            MainApp.getAppInstance().setFilter_value(right.items[position]);
        }
    }
}
