/*
 * Removes one picture from the first return-picture grid and keeps bitmaplist, pathList and
 * pathBitmapList in step, then closes the dialog and redraws.
 */
package com.dalretia.kanjia.adapter;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.main.MainApp;

class ReturnPicRemoveListener implements View.OnClickListener {
    final ReturnPicGridAdapter adapter;
    private final int position;
    private final Dialog dialog;

    ReturnPicRemoveListener(ReturnPicGridAdapter adapter, int position, Dialog dialog) {
        this.adapter = adapter;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // If more than two bitmaps are held and the app's isMax flag is set, the removed bitmap is
        // replaced at the end by the return_photo placeholder and the flag is cleared, so the slot
        // count stays the same. Otherwise the list just shrinks.
        if (adapter.bitmaplist.size() > 2
                && MainApp.getAppInstance().isMax()) {
            adapter.bitmaplist.remove(position);
            // 添加占位图片

            ImageView iv = new ImageView(adapter.mContext);
            iv.setImageResource(R.drawable.return_photo);
            adapter.bitmaplist.add(((BitmapDrawable) iv.getDrawable())
                    .getBitmap());
            MainApp.getAppInstance().setMax(false);
        } else {
            adapter.bitmaplist.remove(position);
        }

        adapter.pathList.remove(position);
        // pathBitmapList 按倒序下标移除
        adapter.pathBitmapList.remove(adapter.pathBitmapList.size() - position - 1);
        dialog.dismiss();
        adapter.notifyDataSetChanged();
    }
}
