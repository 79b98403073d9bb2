/*
 * Grid click for ReleaseSingleActivity2's photos. It opens the image-source dialog and clears the
 * image memory cache when the list is empty, or when there are fewer than six photos and the
 * tapped cell is the one just past the last photo.
 */
package com.dalretia.kanjia.main;

import android.view.View;
import android.widget.AdapterView;

import com.nostra13.universalimageloader.core.ImageLoader;

class ReleaseSingleActivity2GridClickListener implements
		AdapterView.OnItemClickListener {
	private final ReleaseSingleActivity2 activity;

	ReleaseSingleActivity2GridClickListener(ReleaseSingleActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
		if (activity.pathList.size() == 0) {
			activity.showDialog();
			ImageLoader.getInstance().clearMemoryCache();
			System.gc();
		} else {
			// For example, with 3 paths only position 3 opens the dialog, and with 6 paths no cell
			// does.
			if (activity.pathList.size() < 6 && position == activity.pathList.size()) {
				activity.showDialog();
				ImageLoader.getInstance().clearMemoryCache();
				System.gc();
			}
		}
	}
}
