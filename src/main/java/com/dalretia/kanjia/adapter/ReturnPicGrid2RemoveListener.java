/*
 * Removes one picture from the second return-picture grid, then closes the dialog and redraws.
 */
package com.dalretia.kanjia.adapter;

import android.app.Dialog;
import android.view.View;

class ReturnPicGrid2RemoveListener implements View.OnClickListener {
    final ReturnPicGridAdapter2 adapter;
    private final int position;
    private final Dialog dialog;

    ReturnPicGrid2RemoveListener(ReturnPicGridAdapter2 adapter, int position, Dialog dialog) {
        this.adapter = adapter;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // 从路径集合中移除路径
        adapter.pathList.remove(position);

        // A null is appended so bitmapList keeps its length. For example, [a,b,c] with b removed
        // becomes [a,c,null], while pathList simply shrinks by one.
        adapter.bitmapList.remove(position);
        adapter.bitmapList.add(null);
        dialog.dismiss();
        adapter.notifyDataSetChanged();
    }
}
