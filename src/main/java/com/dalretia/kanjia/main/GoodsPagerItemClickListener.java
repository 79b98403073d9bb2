/*
 * Tap handler for the goods image pager. Page 0, when a coverurl exists, loads the animated image
 * on demand through JsonRequest and TopGifLoadCallback. Any other tap opens ImagesActivity at the
 * tapped index.
 */
package com.dalretia.kanjia.main;

import android.content.Intent;
import android.view.View;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.net.JsonRequest;
import com.dalretia.kanjia.tool.Util;
import com.dalretia.kanjia.ui.MyViewPager;

class GoodsPagerItemClickListener implements MyViewPager.OnItemClickListener {
    final GoodsDetailActivity activity;

    GoodsPagerItemClickListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(int position) {
        // Position 0 counts as the cover only when coverurl is non-empty; with an empty coverurl,
        // position 0 opens ImagesActivity like any other page.
        if (position == 0 && !Util.isEmpty(activity.mDataGs.coverurl)) {
            // 是动画宣传图
            if (activity.gdrawable == null) {
                // 还未加载
                activity.img_cover.setVisibility(View.GONE);
                // While the image loads, the cover and the layout_round view are hidden and
                // progressBar1 is shown; once gdrawable is non-null, a tap on page 0 does nothing.
                activity.findViewById(R.id.layout_round).setVisibility(View.GONE);
                activity.findViewById(R.id.progressBar1).setVisibility(View.VISIBLE);
                JsonRequest.loadImageByte(activity.context, activity.mDataGs.gifurl, new TopGifLoadCallback(this));
            }
        } else {
            Intent intent = new Intent(activity, ImagesActivity.class);
            intent.putExtra("ImagesActivity_index", position);
            intent.putExtra("ImagesActivity_show", true);
            // The same topImgUrl array is sent as both the images and the thumbnails.
            intent.putExtra("ImagesActivity_imgs", activity.mDataGs.topImgUrl);
            intent.putExtra("ImagesActivity_thumbs", activity.mDataGs.topImgUrl);
            intent.putExtra("ImagesActivity_gsId", activity.mDataGs.gsId);
            activity.startActivity(intent);
        }
    }
}
