/*
 * Grid of up to three locally chosen pictures, driven by pathList. bitmapList serves as a
 * per-position cache, starting with three null slots that are filled as pictures load. The cell at
 * index pathList.size() is the add placeholder. A delete mark calls ReturnPicGrid2ClickListener,
 * and showDialog wires confirm and cancel to ReturnPicGrid2RemoveListener and
 * ReturnPicGrid2DismissListener.
 */
package com.dalretia.kanjia.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.dalretia.kanjia.R;
import com.dalretia.kanjia.main.UIHelper;
import com.dalretia.kanjia.net.APIManager;
import com.dalretia.kanjia.ui.CustomDialog;

import java.util.ArrayList;
import java.util.List;

public class ReturnPicGridAdapter2 extends BaseAdapter {

    /**
     * Slots are keyed by cell position 0 to 2; set calls rely on all three slots existing.
     */
    public List<Bitmap> bitmapList = new ArrayList<Bitmap>();
    ArrayList<String> pathList;
    private Context mContext;
    private ImageView img;
    private View deleteView;
    private LinearLayout layout_cor;

    public ReturnPicGridAdapter2(Context context, ArrayList<String> pathList) {
        mContext = context;
        this.pathList = pathList;
        // Pre-filling three nulls lets later set(position, bitmap) calls succeed without adding.
        for (int i = 0; i < 3; i++) {
            bitmapList.add(null);
        }
    }

    /**
     * Cell count examples: 0 paths give 1 cell (the placeholder only), 2 paths give 3, and 3 paths
     * give 3 with no placeholder.
     */
    @Override
    public int getCount() {
        // A null pathList is replaced with an empty list here, so later getView calls never see
        // null.
        if (pathList == null) {
            pathList = new ArrayList<String>();
        }
        // one extra cell for adding a picture until three pictures are chosen
        return (pathList.size() == 3) ? 3 : pathList.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Valid only below pathList.size(); the placeholder position has no path.
        return pathList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.return_item,
                null);
        layout_cor = (LinearLayout) view.findViewById(R.id.layout_cor);
        img = (ImageView) view.findViewById(R.id.img);
        img.setLayoutParams(UIHelper.getReturnPicHeight());
        deleteView = view.findViewById(R.id.delete_markView);
        // With no paths, the only cell is the placeholder with the return_photo background and no
        // delete mark.
        if (pathList.size() == 0) {
            deleteView.setVisibility(View.GONE);
            layout_cor.setBackgroundResource(0);
            img.setBackgroundResource(R.drawable.return_photo);
        } else {
            // Only reachable with fewer than three paths, because getCount adds no placeholder at
            // three.
            if (position == pathList.size()) {
                deleteView.setVisibility(View.GONE);
                layout_cor.setBackgroundResource(0);
                img.setBackgroundResource(R.drawable.return_photo);
            } else {
                // A cached bitmap is shown directly. Otherwise the path is loaded twice: once into
                // the view, and once through a listener that fills the cache for the next draw.
                if (bitmapList.get(position) != null) {
                    img.setImageBitmap(bitmapList.get(position));
                } else {
                    APIManager.loadLocationPic(pathList.get(position), img);
                    APIManager.loadLocationPic(pathList.get(position), new ReturnPicImageLoadListener(this, position));

                }
                deleteView.setVisibility(View.VISIBLE);
            }
        }

        // Also attached to the placeholder, but its mark is GONE there, so it cannot be clicked.
        deleteView.setOnClickListener(new ReturnPicGrid2ClickListener(this, position));
        return view;
    }

    /**
     * Stores a loaded bitmap in its slot and shows it in the given view; the other callbacks do
     * nothing.
     */
    class BitmapLoadListener implements ImageLoadingListener {
        private int position;
        private ImageView imageView;

        public BitmapLoadListener(int pos, ImageView imageView) {
            position = pos;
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
    }

    /**
     * The confirm and cancel listeners get the dialog so they can dismiss it; the removal runs
     * only on confirm.
     */
    void showDialog(int position) {
        final Dialog dialog = new CustomDialog(mContext, R.style.dialog);
        dialog.setContentView(R.layout.custom_dialog);
        TextView txt_content = (TextView) dialog
                .findViewById(R.id.txt_content);
        txt_content.setText(R.string.pic_isdel);
        dialog.show();
        dialog.findViewById(R.id.btn_sure).setOnClickListener(new ReturnPicGrid2RemoveListener(this, position, dialog));
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new ReturnPicGrid2DismissListener(this, dialog));
    }

    /**
     * Replaces pathList and redraws; bitmapList is not cleared, so cached bitmaps stay tied to
     * their positions.
     */
    public void myNotifyDataSetChanged(ArrayList<String> pathList) {
        this.pathList = pathList;
        notifyDataSetChanged();
    }
}
