/*
 * Confirm button of PicGridAdapter2's delete dialog: drops the chosen picture from the three
 * parallel lists, closes the dialog and redraws the grid. When the grid was marked full through
 * the app-wide max flag, a plus-icon bitmap is appended so an add cell appears again, and the flag
 * is cleared.
 */
package com.dalretia.kanjia.adapter;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.main.MainApp;

class Pic2DeleteConfirmListener implements View.OnClickListener {
    final PicGridAdapter2 adapter;
    private final int position;
    private final Dialog dialog;

    Pic2DeleteConfirmListener(PicGridAdapter2 adapter, int position, Dialog dialog) {
        this.adapter = adapter;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {

        // The max flag is consulted only when bitmaplist holds more than five entries; at five or
        // fewer the entry is simply removed.
        if (adapter.bitmaplist.size() > 5) {

            // the grid was full: put the "add picture" cell back
            if (MainApp.getAppInstance().isMax()) {
                adapter.bitmaplist.remove(position);
                // The ImageView exists only to decode the plus drawable into a Bitmap through its
                // BitmapDrawable.
                ImageView imageView = new ImageView(adapter.mContext);
                imageView.setImageResource(R.drawable.photograph_pic_plus);
                adapter.bitmaplist.add(((BitmapDrawable) imageView.getDrawable()).getBitmap());
                MainApp.getAppInstance().setMax(false);
            } else {
                adapter.bitmaplist.remove(position);
            }
        } else {
            adapter.bitmaplist.remove(position);
        }
        adapter.pathList.remove(position);
        // Counts the position from the end of pathBitmapList: with 4 entries and position 0, index
        // 4 - 0 - 1 = 3 is removed.
        adapter.pathBitmapList.remove((adapter.pathBitmapList.size() - position) - 1);
        dialog.dismiss();
        adapter.notifyDataSetChanged();
    }

}
