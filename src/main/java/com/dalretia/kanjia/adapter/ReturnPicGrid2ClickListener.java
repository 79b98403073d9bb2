/*
 * Click handler for a cell in the second return-picture grid. It asks the adapter to show its
 * dialog for the cell's fixed position.
 */
package com.dalretia.kanjia.adapter;

import android.view.View;

class ReturnPicGrid2ClickListener implements View.OnClickListener {
    final ReturnPicGridAdapter2 adapter;
    private final int position;

    ReturnPicGrid2ClickListener(ReturnPicGridAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.showDialog(position);
    }
}
