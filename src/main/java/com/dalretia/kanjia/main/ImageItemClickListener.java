/*
 * Grid item click for a liked post's pictures. It opens ImagesActivity at the tapped position and
 * passes the item's picture and thumbnail arrays, its goods id and a show flag set to true.
 */
package com.dalretia.kanjia.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalretia.kanjia.data.DataShowOrderItem;

class ImageItemClickListener implements AdapterView.OnItemClickListener {

    private final DataShowOrderItem item;
    final ShowLikeFragment.OrderListAdapter holder;

    ImageItemClickListener(ShowLikeFragment.OrderListAdapter orderAdapter2, DataShowOrderItem item) {
        this.holder = orderAdapter2;
        this.item = item;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The fragment's mAc supplies the Context for the intent, and the activity is started
        // through the fragment.
        Intent intent = new Intent(holder.fragment.mAc, ImagesActivity.class);
        // The adapter position becomes the starting image index, so tapping position 2 passes
        // index 2.
        intent.putExtra("ImagesActivity_index", position);
        intent.putExtra("ImagesActivity_show", true);
        intent.putExtra("ImagesActivity_imgs", item.pics);
        intent.putExtra("ImagesActivity_thumbs", item.thumbs);
        intent.putExtra("ImagesActivity_gsId", item.gs.gsId);
        holder.fragment.startActivity(intent);
    }
}
