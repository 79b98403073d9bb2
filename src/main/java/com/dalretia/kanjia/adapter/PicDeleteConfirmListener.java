/*
 * Confirm button of PicGridAdapter's delete dialog: removes the path and bitmap at the position,
 * then closes the dialog and redraws.
 */
package com.dalretia.kanjia.adapter;

import android.app.Dialog;
import android.view.View;

class PicDeleteConfirmListener implements View.OnClickListener {
    final PicGridAdapter adapter;
    private final int position;
    private final Dialog dialog;

    PicDeleteConfirmListener(PicGridAdapter adapter, int position, Dialog dialog) {
        this.adapter = adapter;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        adapter.pathList.remove(position);
        adapter.bitmapList.remove(position);
        // Appends null so bitmapList keeps its length; for example three slots stay three, the
        // last now empty.
        adapter.bitmapList.add(null);
        dialog.dismiss();
        adapter.notifyDataSetChanged();
    }

}
