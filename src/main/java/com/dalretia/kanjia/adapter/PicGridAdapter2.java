/*
 * Shows a grid of bitmaps held by the caller, alongside a matching path list. Each cell shows the
 * bitmap at its position. The last cell has no delete mark unless the app reports isMax, in which
 * case every cell shows the mark and the rounded frame. Pressing the mark asks for confirmation,
 * then removes the bitmap and the path at that index from the shared lists and refreshes.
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

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.main.MainApp;
import com.dalretia.kanjia.ui.CustomDialog;

import java.util.ArrayList;
import java.util.List;

public class PicGridAdapter2 extends BaseAdapter {
	Context mContext;
	private LinearLayout layout_cor;
	private ImageView img;// 图片
	private View deleteView;
	List<Bitmap> bitmaplist;
	List<Bitmap> pathBitmapList;
	ArrayList<String> pathList;// 路径

	public PicGridAdapter2(Context context, List<Bitmap> bitmaps,
			List<Bitmap> smallBitmapList, ArrayList<String> pathList) {
		this.mContext = context;
		this.bitmaplist = bitmaps;
		this.pathBitmapList = smallBitmapList;
		this.pathList = pathList;
	}

	public void setIsShowDelete(boolean isShow) {
		super.notifyDataSetChanged();
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.single_item,
				null);
		layout_cor = (LinearLayout) view.findViewById(R.id.layout_cor);
		img = (ImageView) view.findViewById(R.id.img);
		deleteView = view.findViewById(R.id.delete_markView);
		img.setImageBitmap(bitmaplist.get(position));
		// With 3 bitmaps, position 2 is the last cell: its delete mark is hidden and its frame
		// background cleared.
		if (bitmaplist.size() > 0 && position == bitmaplist.size() - 1) {
			deleteView.setVisibility(View.GONE);
			layout_cor.setBackgroundResource(0);
		} else {
			deleteView.setVisibility(View.VISIBLE);
		}
		// When isMax is true, this overrides the last-cell case above.
		if (MainApp.getAppInstance().isMax()) {
			deleteView.setVisibility(View.VISIBLE);
			layout_cor.setBackgroundResource(R.drawable.corners_bg_pic);
		}
		deleteView.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showDialog(position);
			}
		});
		return view;
	}

	@Override
	public Object getItem(int position) {
		return bitmaplist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getCount() {
		return bitmaplist.size();
	}

	void showDialog(final int position) {
		final Dialog dialog = new CustomDialog(mContext, R.style.dialog);
		dialog.setContentView(R.layout.custom_dialog);
		final TextView mtv = (TextView) dialog.findViewById(R.id.txt_content);
		mtv.setText(R.string.pic_isdel);
		dialog.show();
		dialog.findViewById(R.id.btn_sure).setOnClickListener(
				new OnClickListener() {
					public void onClick(View v) {
						// Both lists belong to the caller and are removed by index, so they must
						// stay aligned or the wrong path is dropped.
						bitmaplist.remove(position);
						pathList.remove(position);
						notifyDataSetChanged();
						dialog.dismiss();
					}
				});
		dialog.findViewById(R.id.btn_cancel).setOnClickListener(
				new OnClickListener() {
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
	}

	/**
	 * Replaces only the path list; bitmaplist is kept, so the caller must keep the two aligned.
	 */
	public void myNotifyDataSetChanged(ArrayList<String> paths) {
		pathList = paths;
		super.notifyDataSetChanged();
	}
}
