/*
 * An abstract list adapter that splits getView into two calls: initView builds a fresh row when
 * there is no convertView, and rebuildView refills a recycled one. After either path, updateView
 * runs as a shared hook. The public ratio constants and package-static size fields are kept here
 * for other code to use.
 */
package com.dalretia.kanjia.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalretia.kanjia.tool.Util;

import java.util.List;

public abstract class ImageLoaderAdapter extends BaseAdapter {

    private static final String TAG = "ImageLoaderAdapter";

    public static final float ff = 1.0550724F;

    // 图片高宽比，高度额外加上5dp的间隔
    public static final float hh_ww  = (((530 + Util.dip2px(null, 5))) / 345.0f);

    public static final float hh_ww_f  = (((505 + Util.dip2px(null, 5))) / 345.0f);

    static int gsw  = 0;
    static int gs_height  = 0;

    static int gs_height_f  = 0;


    public ImageLoaderAdapter() {
    }

    public abstract List dataProvider();


    /**
     * 创建子View，convertView为空时调用
     */
    public abstract View initView(int itemPosition, View convertView,
                                     ViewGroup viewGroup);

    /**
     * 和initView配套使用，复用已有的convertView时调用
     */
    public abstract View rebuildView(int itemPosition, View convertView,
                                        ViewGroup viewGroup);


    /**
     * 清除该适配器数据
     */
    public void clear() {
        // The list is cleared only when it is non-null and non-empty, so a subclass may return
        // null. dataProvider() is called twice, so it must return the same live list both times.
        // notifyDataSetChanged is not called here.
        List vos = dataProvider();
        if (vos != null && !vos.isEmpty()) {
            this.dataProvider().clear();
        }
    }


    /**
     * Empty by default. getView calls it after both initView and rebuildView, so a subclass can
     * bind position data here once instead of in both methods.
     */
    public void updateView(int itemPosition, View view) {

    }

    /**
     * 第一次调用时会先创建每一个ItemView，之后复用已有的ItemView
     */
    @Override
    public View getView(int itemPosition, View convertView, ViewGroup viewGroup) {
        View view = null;
        if (convertView == null) {
            view = this.initView(itemPosition, convertView, viewGroup);
        } else {
            view = this.rebuildView(itemPosition, convertView, viewGroup);
        }
        this.updateView(itemPosition, view);
        return view;
    }

}
