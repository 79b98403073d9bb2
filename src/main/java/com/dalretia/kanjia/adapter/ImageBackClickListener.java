/*
 * Back-click handler that finishes the ImagesActivity held as the pager adapter's context; any
 * other context type makes the cast throw.
 */
package com.dalretia.kanjia.adapter;

import android.view.View;

import com.dalretia.kanjia.main.ImagesActivity;

class ImageBackClickListener implements View.OnClickListener {
    final MyViewPagerAdapter adapter;

    ImageBackClickListener(MyViewPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        ((ImagesActivity)adapter.context).finish();
    }
}
