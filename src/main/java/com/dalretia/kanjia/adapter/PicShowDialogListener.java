/*
 * Delete-mark click on one PicGridAdapter cell, passing the position captured at construction to
 * the adapter's showDialog.
 */
package com.dalretia.kanjia.adapter;

import android.view.View;

class PicShowDialogListener implements View.OnClickListener {
    final PicGridAdapter adapter;
    private final int position;

    PicShowDialogListener(PicGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View arg0) {


        adapter.showDialog(position);
    }

}
