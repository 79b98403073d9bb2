/*
 * Item click handler on the return request grid that shows the activity's dialog and releases
 * image memory when the tapped cell qualifies.
 */
package com.dalretia.kanjia.main;

import android.view.View;
import android.widget.AdapterView;

import com.nostra13.universalimageloader.core.ImageLoader;

class ClearCacheItemClickListener implements AdapterView.OnItemClickListener {
    final AskForReturnActivity activity;

    ClearCacheItemClickListener(AskForReturnActivity  activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Any position qualifies while pathList is empty; with one or two paths, only the cell
        // just after the last path does. With two paths, position 2 matches, and with three paths
        // nothing matches.
        if (activity.pathList.size() == 0 || (activity.pathList.size() < 3 && position == activity.pathList.size())) {
            activity.showDialog();
            ImageLoader.getInstance().clearMemoryCache();
            System.gc();
        }
    }
}
