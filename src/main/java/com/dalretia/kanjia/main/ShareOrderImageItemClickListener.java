/*
 * Opens ImagesActivity when a picture in a shared-order item's image grid is tapped. It passes the
 * tapped position as the starting index, a show flag of true, the item's pics and thumbs, and the
 * goods id from item.gs.
 */
package com.dalretia.kanjia.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalretia.kanjia.data.DataShowOrderItem;

class ShareOrderImageItemClickListener implements AdapterView.OnItemClickListener{
    final ShareOrderFragment.OrderAdapter2 adapter;
    private final DataShowOrderItem item;

    ShareOrderImageItemClickListener(ShareOrderFragment.OrderAdapter2 this$1,
            DataShowOrderItem dataShowOrderItem) {
        adapter = this$1;
        item = dataShowOrderItem;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        Intent intent = new Intent(adapter.fragment.mAc, ImagesActivity.class);

        // The adapter position becomes the starting index; for example, tapping the third picture
        // passes 2.
        intent.putExtra("ImagesActivity_index", position);
        intent.putExtra("ImagesActivity_show", true);
        intent.putExtra("ImagesActivity_imgs", item.pics);
        intent.putExtra("ImagesActivity_thumbs", item.thumbs);
        intent.putExtra("ImagesActivity_gsId", item.gs.gsId);

        adapter.fragment.startActivity(intent);
    }
}
