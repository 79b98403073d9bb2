/*
 * Handles taps on tab buttons; each button's tag holds its tab index.
 */
package com.dalretia.kanjia.view.expandtab;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final ExpandTabView tabView;

    TabClickListener(ExpandTabView expandTabView) {
        tabView = expandTabView;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        // 第二个即筛选按钮，有自定义筛选对话框时直接弹出
        if (position == 1 && tabView.customFilterDialog != null) {
            tabView.customFilterDialog.show();
        } else {
            // A different tab becomes selected and animates open. Tapping the open tab again
            // closes it through onPressBack(false), as the back button does.
            if (position != tabView.selectPosition) {
                tabView.selectPosition = position;
                tabView.startAnimation();
                tabView.setUpdateSeleView();
            } else {
                tabView.onPressBack(false);
            }

        }
    }
}
