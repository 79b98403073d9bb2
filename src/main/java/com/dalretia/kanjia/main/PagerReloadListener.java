/*
 * Reload callback from MyPagerAdapter. It rebuilds the two ShowOrderFragment pages for the
 * activity's goods id, with type 2 first and type 1 second, and hands them to the adapter.
 */
package com.dalretia.kanjia.main;

import android.support.v4.app.Fragment;

import com.dalretia.kanjia.adapter.MyPagerAdapter;

import java.util.ArrayList;
import java.util.List;

class PagerReloadListener implements MyPagerAdapter.OnReloadListener {

    final ShowOrderActivity activity;

    PagerReloadListener(ShowOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReload() {
        // activity.fragments is set to null, and the new list is given only to the adapter, not
        // stored back on the activity.
        activity.fragments = null;
        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(new ShowOrderFragment(activity, 2, activity.gsId));
        fragments.add(new ShowOrderFragment(activity, 1, activity.gsId));
        activity.adapter.setPagerItems(fragments);
    }
}
