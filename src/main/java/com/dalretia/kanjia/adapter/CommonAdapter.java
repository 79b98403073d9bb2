package com.dalretia.kanjia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 通用适配器：子类实现 buildConvertView、buildHolder、bindViewData
 *
 */
public abstract class CommonAdapter<T> extends AbstractAdapter<T> {

    public CommonAdapter(Context context, List<T> list) {
        super(context, list);
    }

    /**
     * 创建item的View
     *
     * @param inflater layoutInflater
     * @param position position
     * @return view
     */
    public abstract View buildConvertView(LayoutInflater inflater, int position);

    /**
     * 需要绑定的ViewHolder对象
     *
     * @param convertView convertView
     * @param position    position
     * @return holder
     */
    public abstract Object buildHolder(View convertView, int position);

    /**
     * 把数据绑定到holder
     *
     * @param holder   holder
     * @param list     list
     * @param position position
     */
    public abstract void bindViewData(Object holder, List<T> list, int position);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object holder;
        // Views and holder are built only for a new view. The holder is stored as the tag so
        // reused views skip the lookups.
        if (convertView == null) {
            convertView = buildConvertView(layoutInflater, position);
            holder = buildHolder(convertView, position);
            //把关联对象put进convertView
            convertView.setTag(holder);
        } else {
            //通过tag找到相应对像
            holder = convertView.getTag();
        }
        // This runs on every call, so bindViewData must set every view state it changes.
        bindViewData(holder, super.listData, position);
        return convertView;
    }

}
