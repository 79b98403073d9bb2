/*
 * Grid click for ReleaseSingleActivity: only the last cell opens the image-source dialog, and only
 * while the app reports the photo limit is not reached.
 */
package com.dalretia.kanjia.main;

import android.view.View;
import android.widget.AdapterView;

import com.nostra13.universalimageloader.core.ImageLoader;

class ReleaseSingleGridClickListener implements AdapterView.OnItemClickListener {
	private final ReleaseSingleActivity activity;
	ReleaseSingleGridClickListener(ReleaseSingleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		// With 4 bitmaps only position 3 qualifies; an empty list never opens the dialog.
		if (activity.bitmapList.size() > 0 && position == activity.bitmapList.size() - 1 && !MainApp.getAppInstance().isMax()) {
			activity.showDialog();
			ImageLoader.getInstance().clearMemoryCache();
			System.gc();
		}
	}
}
