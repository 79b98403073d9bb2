/*
 * Countdown step for the bargain list, run on each tick of the app-wide refresh timer. Each tick
 * lowers every remaining bargain time by one and drops expired entries, or calls the adapter's
 * empty listener once the list is null or empty.
 */
package com.dalretia.kanjia.adapter;

import com.dalretia.kanjia.bean.BargainBean;
import com.dalretia.kanjia.main.MainApp;

import java.util.Iterator;
import java.util.List;

class BargainTimerCallback implements MainApp.RefreshViewTimeCallBack {
    final BargainAdapter adapter;

    BargainTimerCallback(BargainAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void callback() {
        List<BargainBean> listData = adapter.getListData();
        if (listData != null && !listData.isEmpty()) {
            Iterator<BargainBean> iterator = listData.iterator();
            while (iterator.hasNext()) {
                BargainBean bargainBean = iterator.next();
                // A time at or below zero is set to 0 and removed through the iterator, which
                // avoids ConcurrentModificationException; a time of 1 becomes 0 on this tick and
                // is removed on the next.
                if (bargainBean.getBargainTime() <= 0L) {
                    bargainBean.setBargainTime(0L);
                    iterator.remove();
                    continue;
                }
                bargainBean.setBargainTime(bargainBean.getBargainTime() - 1L);
            }
            // A single redraw after the full pass.
            adapter.notifyDataSetChanged();
        } else {
            if (adapter.mOnBargainEmptyListener != null) {
                adapter.mOnBargainEmptyListener.execute();
            }
        }
    }
}
