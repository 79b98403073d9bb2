/*
 * Opens the image viewer when a picture in a shown order's grid is tapped. It passes the order's
 * full images, thumbnails and goods id, and uses the tapped position as the start index.
 */
package com.dalretia.kanjia.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalretia.kanjia.data.DataShowOrderItem;

class ShowOrderItemClickListener implements AdapterView.OnItemClickListener {

  final ShowOrderFragment.OrderAdapter2 adapter;

  private final DataShowOrderItem item;

  ShowOrderItemClickListener(ShowOrderFragment.OrderAdapter2 adapter, DataShowOrderItem item) {
    this.adapter = adapter;
    this.item = item;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
    Intent intent = new Intent(adapter.fragment.mAc, ImagesActivity.class);
    // position1 is the tapped cell's position in the grid, so the viewer opens on that picture of
    // pics.
    intent.putExtra("ImagesActivity_index", position1);
    intent.putExtra("ImagesActivity_show", true);
    intent.putExtra("ImagesActivity_imgs", item.pics);
    intent.putExtra("ImagesActivity_thumbs", item.thumbs);
    intent.putExtra("ImagesActivity_gsId", item.gs.gsId);
    adapter.fragment.startActivity(intent);
  }

}
