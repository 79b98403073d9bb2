/*
 * Sends a check-state change to the tab view's top-click listener right away, with the new checked
 * value. The exception is a popup window that exists and is showing: then only forceUpdate is set,
 * and the new value itself is not passed on.
 */
package com.dalretia.kanjia.view.expandtab;

import android.widget.CompoundButton;

class TabCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final ExpandTabView tabView;

    TabCheckedChangeListener(ExpandTabView expandTabView) {
        tabView = expandTabView;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (tabView.popupWindow != null) {
            if (!tabView.popupWindow.isShowing()) {
                tabView.mOnTopClickListener.updateData(isChecked, true, true,
                        false);
            } else {
                tabView.forceUpdate = true;
            }
        } else {
            tabView.mOnTopClickListener.updateData(isChecked, true, true, false);
        }
    }
}
