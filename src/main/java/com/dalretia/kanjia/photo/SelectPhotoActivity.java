/*
 * Fills photos once from the media store before the adapter is set, then shows them in a grid
 * where each cell carries a tick if its path is in selected. Every change to selected goes through
 * toggle, which redraws the grid and the count on the done button. Done returns the paths in the
 * order they were ticked; back closes without setting a result.
 */
package com.dalretia.kanjia.photo;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.main.MainApp;
import com.dalretia.kanjia.net.APIManager;

import java.util.ArrayList;

/**
 * 相册选图：列出设备相册中的图片，可多选。完成时把选中图片的路径以 "photo_bundle" 返回。
 * 可选张数为 MainApp.topPicNum 减去添加格，再减去已选的 MainApp 照片数。
 */
public class SelectPhotoActivity extends Activity {
	private final ArrayList<String> photos = new ArrayList<String>();
	private final ArrayList<String> selected = new ArrayList<String>();
	private int maxNum;
	private TextView doneView;
	private PhotoAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selectphoto);
		// Example: a topPicNum of 9 with 3 photos already held gives 9 - 1 - 3 = 5. The value can
		// fall below zero, so the messages show it through Math.max(maxNum, 0).
		maxNum = MainApp.topPicNum - 1 - MainApp.getAppInstance().getPhotoNum();
		doneView = (TextView) findViewById(R.id.btn_sure);
		GridView gridView = (GridView) findViewById(R.id.gridView);
		loadPhotos();
		adapter = new PhotoAdapter();
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				toggle(photos.get(position));
			}
		});
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		doneView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				done();
			}
		});
		// This runs after loadPhotos, so a gallery with no pictures, or a null cursor, shows the
		// no-pictures text.
		findViewById(R.id.text_no).setVisibility(photos.isEmpty() ? View.VISIBLE : View.GONE);
		updateDone();
	}

	/**
	 * Reads the paths of the device's pictures, newest first.
	 */
	private void loadPhotos() {
		// Only the file path column is read. Sorting on DATE_MODIFIED descending puts the most
		// recently changed pictures first.
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null,
				MediaStore.Images.Media.DATE_MODIFIED + " DESC");
		if (cursor == null) {
			return;
		}
		try {
			while (cursor.moveToNext()) {
				String path = cursor.getString(0);
				// Rows without a path are skipped, so photos holds no nulls, and getView's
				// path.equals relies on that.
				if (path != null) {
					photos.add(path);
				}
			}
		} finally {
			cursor.close();
		}
	}

	private void toggle(String path) {
		// Unticking is always allowed, but a new tick only while the count is below maxNum. With
		// maxNum at 0 or less, tapping an unticked picture shows the limit toast and leaves
		// everything unchanged.
		if (selected.contains(path)) {
			selected.remove(path);
		} else if (selected.size() < maxNum) {
			selected.add(path);
		} else {
			Toast.makeText(this, getString(R.string.photo_max, Math.max(maxNum, 0)), Toast.LENGTH_SHORT).show();
			return;
		}
		adapter.notifyDataSetChanged();
		updateDone();
	}

	private void updateDone() {
		doneView.setText(getString(R.string.photo_done, selected.size(), Math.max(maxNum, 0)));
	}

	private void done() {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// The bundle gets a copy of the list, so the returned extra is not the list that toggle
		// edits.
		bundle.putStringArrayList("photo_bundle", new ArrayList<String>(selected));
		intent.putExtras(bundle);
		setResult(RESULT_OK, intent);
		finish();
	}

	private class PhotoAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return photos.size();
		}

		@Override
		public Object getItem(int position) {
			return photos.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = View.inflate(SelectPhotoActivity.this, R.layout.item_selectphoto, null);
			}
			String path = photos.get(position);
			ImageView image = (ImageView) convertView.findViewById(R.id.imageView1);
			// Grid cells are recycled, and the tag records which path an ImageView already shows.
			// The load therefore starts only when a cell gets a new path, not on each
			// notifyDataSetChanged after a tap.
			if (!path.equals(image.getTag())) {
				image.setTag(path);
				APIManager.loadLocationPic(path, image);
			}
			convertView.findViewById(R.id.tick).setVisibility(selected.contains(path) ? View.VISIBLE : View.GONE);
			return convertView;
		}
	}
}
