/*
 * Delete-mark click on one PicGridAdapter2 cell, passing the position captured at construction to
 * the adapter's showDialog.
 */
package com.dalretia.kanjia.adapter;

import android.view.View;

class Pic2ShowDialogListener implements View.OnClickListener {
    final PicGridAdapter2 adapter;
    private final int position;

    Pic2ShowDialogListener(PicGridAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View arg0) {
        adapter.showDialog(position);
    }

}
