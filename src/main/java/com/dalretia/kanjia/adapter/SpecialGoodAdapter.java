/*
 * GoodAdapter variant that pads a single-item list with an empty second cell, so the lone item
 * keeps half the row width. The padding cell's height is GoodAdapter's gs_height or gs_height_f
 * minus padding, chosen by whether the first item has a flashPrice. All other cells come from the
 * parent class.
 */
package com.dalretia.kanjia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.data.DataGoods;
import com.dalretia.kanjia.main.MainApp;
import com.dalretia.kanjia.tool.Util;

import java.util.List;

public class SpecialGoodAdapter extends GoodAdapter {

    /**
     * escape is not used; this delegates to the two-argument parent constructor.
     */
    public SpecialGoodAdapter(Context context, List<DataGoods> goods, String escape) {
        super(context, goods);
    }

    public SpecialGoodAdapter(Context context, List<DataGoods> entityList, boolean showUnsale) {
        super(context, entityList, showUnsale);
    }

    /**
     * Count examples: 0 items give 0 cells, 1 item gives 2, and 5 items give 5.
     */
    @Override
    public int getCount() {
        // a single item is padded with an empty cell to fill the row
        if (goods.size() == 1) {
            return 2;
        }
        return goods.size();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
       // Index 1 with a single item is the padding cell that getCount added.
       if (i == 1 && goods.size() == 1) {
            // The padding cell is inflated fresh each time, and the passed view is not reused.
            view = View.inflate(context, R.layout.goods_item_empty, null);
           View emptyView = view.findViewById(R.id.empty_view);
           // A non-empty flashPrice on the real item picks gs_height; otherwise gs_height_f is
           // used.
           if (! Util.isEmpty(((DataGoods) super.getItem(0)).flashPrice)) {
               emptyView.setLayoutParams
                       (new LinearLayout.LayoutParams(MainApp.getAppInstance().getScreenWidth() / 2, gs_height - padding));

           } else {
               emptyView.setLayoutParams
                       (new LinearLayout.LayoutParams(MainApp.getAppInstance().getScreenWidth() / 2, gs_height_f - padding));
           }
        } else {
           view = super.getView(i, view, viewgroup);
       }

        return view;
    }

    /**
     * After notify, getCount re-applies the padding rule to the new list's size.
     */
    public void setNotifyDataChange(List<DataGoods> goodList) {
        this.goods = goodList;
        notifyDataSetChanged();
    }

}
