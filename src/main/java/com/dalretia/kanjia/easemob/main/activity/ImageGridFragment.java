/*
 * Reads the device's videos from the media store in onCreate, before any view exists, and gives
 * the path list to ImageGridAdapter. onCreateView binds the grid and adds GridColumnLayoutListener
 * with this fragment and the grid. Through the fragment the listener can reach the thumbnail size,
 * the spacing and the adapter. The list is read once, so videos added while the fragment lives do
 * not appear.
 */
package com.dalretia.kanjia.easemob.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.dalretia.kanjia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The videos on the device as a grid of thumbnails, newest first. Picking one finishes the host
 * activity with the video's file path in "path".
 */
public class ImageGridFragment extends Fragment implements AdapterView.OnItemClickListener {

	/**
	 * Thumbnail size and gap in pixels, from dimension resources; package-private, so the layout
	 * listener can read them.
	 */
	int mImageThumbSize;
	int mImageThumbSpacing;
	ImageGridAdapter mAdapter;
	private final List<String> videoPaths = new ArrayList<String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mImageThumbSize = getResources().getDimensionPixelSize(R.dimen.image_thumbnail_size);
		mImageThumbSpacing = getResources().getDimensionPixelSize(R.dimen.image_thumbnail_spacing);
		// Asks only for the DATA column, the file path, sorted by DATE_ADDED descending. A null
		// cursor leaves the list empty and the grid blank.
		Cursor cursor = getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Video.Media.DATA }, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				videoPaths.add(cursor.getString(0));
			}
			cursor.close();
		}
		mAdapter = new ImageGridAdapter(getActivity(), videoPaths);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.image_grid_fragment, container, false);
		GridView gridView = (GridView) view.findViewById(R.id.gridView);
		gridView.setAdapter(mAdapter);
		gridView.setOnItemClickListener(this);
		gridView.getViewTreeObserver().addOnGlobalLayoutListener(new GridColumnLayoutListener(this, gridView));
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent data = new Intent();
		// position indexes videoPaths directly, because the adapter shows that same list in the
		// same order.
		data.putExtra("path", videoPaths.get(position));
		getActivity().setResult(Activity.RESULT_OK, data);
		getActivity().finish();
	}
}
