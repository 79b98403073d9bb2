/*
 * Left-column variant of FliterItemAdapter for DataClassify groups. It inflates choose_left_item
 * and overrides updateView so that the row equal to selectedPos gets a selected background
 * drawable, a highlight text colour and its catPressIcon image. Other rows get catIcon, a plain
 * text colour and a background colour in place of the drawable.
 */
package com.dalretia.kanjia.view.expandtab;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.data.DataClassify;
import com.dalretia.kanjia.net.APIManager;

import java.util.List;

public class LeftItemAdapter extends FliterItemAdapter {

    DataClassify[] dcs;

    public LeftItemAdapter(Context c, List<String> data, DataClassify[] dcs) {
        super(c, data);
        this.layoutId = R.layout.choose_left_item;
        // dcs must line up with the row strings by position, because updateView indexes dcs with
        // the row position.
        this.dcs = dcs;
    }

    /**
     * Only the icon source changes here. ViewMiddle refills the row strings alongside it so that
     * indexes stay aligned.
     */
    public void updateDataClassify(DataClassify[] dcs) {
        this.dcs = dcs;
    }

    @Override
    void updateView(View view, int position) {
        TextView item_text = (TextView) view.findViewById(R.id.txt);
        ImageView img_left = (ImageView) view.findViewById(R.id.img_left);
        // Both branches set the text colour, the image and the background, so a recycled row never
        // keeps the previous row's look.
        if (position == selectedPos) {
            view.findViewById(R.id.item_bg).setBackgroundResource(
                    R.drawable.choose_left_bg_sele);
            item_text.setTextColor(Color.parseColor("#ef485a"));
            APIManager.loadUrlImageNoIcon(dcs[position].catPressIcon, img_left);
        } else {
            APIManager.loadUrlImageNoIcon(dcs[position].catIcon, img_left);
            item_text.setTextColor(Color.parseColor("#3e3e3e"));
            view.findViewById(R.id.item_bg).setBackgroundColor(
                    Color.parseColor("#00000000"));
        }
    }

}
