/*
 * Click handler for a cell in the first return-picture grid. It asks the adapter to show its
 * dialog for the cell's fixed position.
 */
package com.dalretia.kanjia.adapter;

import android.view.View;

class ReturnPicShowDialogListener implements View.OnClickListener {
    final ReturnPicGridAdapter adapter;
    private final int position;

    ReturnPicShowDialogListener(ReturnPicGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.showDialog(position);
    }
}
