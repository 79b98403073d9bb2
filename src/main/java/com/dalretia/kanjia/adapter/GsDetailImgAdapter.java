/*
 * Shows an array of detail image URLs as a list of ImageViews. Each view is sized to the screen
 * width minus 12dp, with the height taken from MainApp.getSpecialHeight for that width. On each
 * bind, the URL at that position is loaded into the view through APIManager.
 */
package com.dalretia.kanjia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dalretia.kanjia.main.MainApp;
import com.dalretia.kanjia.net.APIManager;
import com.dalretia.kanjia.tool.Util;


public class GsDetailImgAdapter extends BaseAdapter {

    private String[] imgs;

    private Context context;

    public GsDetailImgAdapter(String[] imgs, Context context) {
        this.imgs = imgs;
        this.context = context;
    }

    @Override
    public int getCount() {

        return imgs.length;
    }

    @Override
    public Object getItem(int position) {
        return imgs[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A view is created only once; a recycled one is given the image of its new position.
        if (convertView == null) {
            ImageView iv = new ImageView(context);
            convertView = iv;
            // Every row has the same size, so it is set only when the view is created and recycled
            // views need no resizing.
            int width = MainApp.getAppInstance().getScreenWidth() - Util.dip2px(null, 12);
            int height = MainApp.getAppInstance().getSpecialHeight(width);
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(width,
                    height);

            iv.setLayoutParams(layoutParams);
            // FIT_XY stretches the image to fill the computed box exactly, without keeping its
            // aspect ratio.
            iv.setScaleType(ImageView.ScaleType.FIT_XY);

        }
        String url = imgs[position];
        APIManager.loadUrlImage(url, (ImageView) convertView);

        return convertView;
    }


}
