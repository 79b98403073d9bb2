/*
 * Each cell of ImageGridFragment's grid is an ImageView showing a video thumbnail. The thumbnail
 * is made from the file path the first time it is needed and is kept in ImageCache under that
 * path. Cells are square at itemSize pixels once setItemSize has given a size; before that they
 * keep their default layout parameters.
 */
package com.dalretia.kanjia.easemob.main.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.easemob.main.utils.ImageCache;

import java.util.List;

/**
 * Square cells of ImageGridFragment, each the thumbnail of one video file. The cell size comes
 * from GridColumnLayoutListener once the grid knows its width.
 */
class ImageGridAdapter extends BaseAdapter {

	private final Context context;
	private final List<String> paths;
	private int itemSize;

	ImageGridAdapter(Context context, List<String> paths) {
		this.context = context;
		this.paths = paths;
	}

	void setItemSize(int size) {
		// Redraws only on a real change, so repeated layout passes with the same width do not
		// rebind every cell.
		if (size != itemSize) {
			itemSize = size;
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return paths.size();
	}

	@Override
	public String getItem(int position) {
		return paths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		if (itemSize > 0) {
			imageView.setLayoutParams(new AbsListView.LayoutParams(itemSize, itemSize));
		}
		String path = getItem(position);
		Bitmap thumb = ImageCache.getInstance().get(path);
		if (thumb == null) {
			// Made on the UI thread inside getView. A null result, for example from an unreadable
			// file, is not cached, so it is tried again on the next bind and shows ic_default
			// meanwhile.
			thumb = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
			if (thumb != null) {
				ImageCache.getInstance().put(path, thumb);
			}
		}
		if (thumb != null) {
			imageView.setImageBitmap(thumb);
		} else {
			imageView.setImageResource(R.drawable.ic_default);
		}
		return imageView;
	}
}
