/*
 * Grid of remote images, one ImageView per URL in imgs, each a square whose side depends on screen
 * width.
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

public class ShImgAdapter extends BaseAdapter {
    Context mAc;
    String[] imgs;

    public ShImgAdapter(String[] imgs, Context mAc) {
        this.imgs = imgs;
        this.mAc = mAc;
    }

    @Override
    public int getCount() {
        // A null array makes this throw NullPointerException.
        return imgs.length;
    }

    @Override
    public Object getItem(int position) {
        // Items have no data object, and every item reports id 0.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A cell is created only once; a recycled one is given the picture of its new position.
        if (convertView == null) {
            convertView = new ImageView(mAc);
            // Size cut-off: a screen 540 pixels wide gets 86-dip squares, and a screen 1080 wide
            // gets 102-dip squares.
            if (MainApp.getAppInstance().getScreenWidth() < 720) {
                convertView.setLayoutParams(new AbsListView.LayoutParams(Util.dip2px(null, 86), Util.dip2px(null, 86)));
            } else {
                convertView.setLayoutParams(new AbsListView.LayoutParams(Util.dip2px(null, 102), Util.dip2px(null, 102)));
            }

        }
        // Runs for both new and recycled cells.
        APIManager.loadUrlImage((imgs[position]), (ImageView) convertView);
        return convertView;
    }
}
