/*
 * Close-button handler: it hides the tab view's filter layout, pushes a data update carrying the
 * current stock-visibility flag, then notifies the close listener. Neither listener is
 * null-checked, so both must be set before a click.
 */
package com.dalretia.kanjia.view.expandtab;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final ExpandTabView tabView;

    CloseClickListener(ExpandTabView expandTabView) {
        tabView = expandTabView;
    }

    @Override
    public void onClick(View v) {
        tabView.filterReLayout.setVisibility(View.GONE);
        tabView.mOnTopClickListener.updateData(
                tabView.showStockIsVisible(), true, true, true);
        tabView.onCloseClickListener.onCloseClick();
    }
}
