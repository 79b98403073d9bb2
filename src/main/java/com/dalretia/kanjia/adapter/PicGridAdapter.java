/*
 * Shows up to six picked local images plus a trailing add-picture cell; getCount is the path count
 * plus one until there are six paths. An image cell uses the bitmap cached at its position if
 * there is one. Otherwise it loads the file from its path and hands the position to a load
 * listener. The delete mark opens a confirmation dialog. Confirming removes the path and its cache
 * slot and refreshes the grid.
 */
package com.dalretia.kanjia.adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.dalretia.kanjia.R;
import com.dalretia.kanjia.net.APIManager;
import com.dalretia.kanjia.ui.CustomDialog;

import java.util.ArrayList;
import java.util.List;

public class PicGridAdapter extends BaseAdapter {
	private Context mContext;
	private LinearLayout layout_cor;
	private ImageView img;// 图片
	private View deleteView;
	ArrayList<String> pathList;// 路径
	/**
	 * Public cache with one slot per grid position. It is pre-filled with six nulls so that get
	 * and set by position work before any image has loaded.
	 */
	public List<Bitmap> bitmapList = new ArrayList<Bitmap>();

	public PicGridAdapter(Context context, ArrayList<String> paths) {
		this.mContext = context;
		this.pathList = paths;
		for (int i = 0; i < 6; i++) {
			bitmapList.add(null);
		}
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.single_item,
				null);
		layout_cor = (LinearLayout) view.findViewById(R.id.layout_cor);
		img = (ImageView) view.findViewById(R.id.img);
		deleteView = view.findViewById(R.id.delete_markView);
		// With no paths, getCount is 1, and this single cell is the add button.
		if (pathList.size() == 0) {// 没有图片时，实现默认效果。
			deleteView.setVisibility(View.GONE);
			layout_cor.setBackgroundResource(0);
			img.setBackgroundResource(R.drawable.photograph_pic_plus);// 默认图片
		} else if (position == pathList.size()) {// 最后一个格子为添加图片的默认图片
			deleteView.setVisibility(View.GONE);
			layout_cor.setBackgroundResource(0);
			img.setBackgroundResource(R.drawable.photograph_pic_plus);
		} else {// 有图片时，显示图片
			if (bitmapList.get(position) != null) {
				img.setImageBitmap(bitmapList.get(position));
			} else {
				// The first call loads the file into this cell's ImageView. The second passes this
				// adapter and the position to PicGridLoadListener.
				APIManager.loadLocationPic(pathList.get(position), img);
				APIManager.loadLocationPic(pathList.get(position),
						new PicGridLoadListener(this, position));
			}
			deleteView.setVisibility(View.VISIBLE);
		}
		// Set on every cell, including the add cell, where the mark is hidden.
		deleteView.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showDialog(position);
			}
		});
		return view;
	}

	/**
	 * On completion it stores the bitmap in its position's cache slot and shows it on the given
	 * view; the other callbacks do nothing.
	 */
	class BitmapLoadListener implements ImageLoadingListener {
		private int position;
		private ImageView imageView;

		public BitmapLoadListener(int position, ImageView imageView) {
			this.position = position;
			this.imageView = imageView;
		}

		@Override
		public void onLoadingStarted(String imageUri, View view) {
		}

		@Override
		public void onLoadingFailed(String imageUri, View view,
				FailReason failReason) {
		}

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			bitmapList.set(position, loadedImage);
			imageView.setImageBitmap(loadedImage);
		}

		@Override
		public void onLoadingCancelled(String imageUri, View view) {
		}
	};

	/**
	 * Deletion happens only when the dialog's confirm button is pressed.
	 */
	void showDialog(final int position) {
		final Dialog dialog = new CustomDialog(mContext, R.style.dialog);
		dialog.setContentView(R.layout.custom_dialog);
		final TextView mtv = (TextView) dialog.findViewById(R.id.txt_content);
		mtv.setText(R.string.pic_isdel);
		dialog.show();
		dialog.findViewById(R.id.btn_sure).setOnClickListener(
				new OnClickListener() {
					public void onClick(View v) {
						ArrayList<String> removePathList = new ArrayList<String>();
						// Removing the slot shifts later cached bitmaps down to stay aligned with
						// pathList; an empty slot is appended so the cache keeps six entries.
						bitmapList.remove(position);
						bitmapList.add(null);
						// The chosen path is removed by value through a temporary list; if the
						// path is null, pathList stays unchanged.
						if (pathList.get(position) != null)
							removePathList.add(pathList.get(position));
						pathList.removeAll(removePathList);
						removePathList.clear();
						notifyDataSetChanged();
						dialog.dismiss();
					}
				});
		dialog.findViewById(R.id.btn_cancel).setOnClickListener(
				new OnClickListener() {
					public void onClick(View arg0) {
						dialog.dismiss();
					}
				});
	}

	@Override
	public Object getItem(int position) {
		return pathList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getCount() {
		// A null list is replaced by an empty one here, so getCount then returns 1.
		if (pathList == null) {
			pathList = new ArrayList<String>();
		}
		// For example, 3 paths give 4 cells and 6 paths give 6.
		return (pathList.size() == 6) ? 6 : pathList.size() + 1;
	}

	/**
	 * Replaces only the path list; bitmapList is left alone, so cached bitmaps stay at their old
	 * positions.
	 */
	public void myNotifyDataSetChanged(ArrayList<String> paths) {
		pathList = paths;
		super.notifyDataSetChanged();
	}
}
