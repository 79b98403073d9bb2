/*
 * Confirm button of the delete-favorite dialog: it asks FavActivity to cancel the favorite at the
 * long-pressed position, then closes the dialog.
 */
package com.dalretia.kanjia.main;

import android.app.Dialog;
import android.view.View;

class ConfirmCancelFavListener implements View.OnClickListener {
    private final int position;
    private final Dialog dialog;
    final FavItemLongClickListener parent;

    ConfirmCancelFavListener(FavItemLongClickListener parent, int position, Dialog dialog) {
        this.parent = parent;
        this.position = position;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        // The position indexes info.getData(), so that list must still be the one the row was
        // drawn from when the long press happened.
        parent.activity.CancelFavorites(parent.activity.info.getData().get(position)
                .getGoods_id(), parent.activity.info.getData().get(position)
                .getUser_id());
        dialog.dismiss();
    }
}
