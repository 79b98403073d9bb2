/*
 * Parses an images response into the activity's image data. When both the JSON and the parsed
 * result are non-null, it copies the image URLs and refreshes the view with false.
 */
package com.dalretia.kanjia.main;

import com.loopj.android.http.tools.RequestListener;
import com.dalretia.kanjia.data.ParseJsonData;

import org.json.JSONObject;

class ImagesDataRequestListener implements RequestListener {

	final ImagesActivity activity;

	ImagesDataRequestListener(ImagesActivity a) {
		activity = a;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onProgress(int title, int progress, int max) {
	}

	@Override
	public void onCompleted(int result, final JSONObject data, String msg,
			int initCategoaryId) {
		if (null != data) {
			// gsd is overwritten even when parsing returns null, but the view is then left as it
			// was.
			activity.gsd = ParseJsonData.parseDataImages(data);
			if (null != activity.gsd) {
				activity.imgs = activity.gsd.imgUrl;
				activity.updateView(false);
			}
		}
	}
}
