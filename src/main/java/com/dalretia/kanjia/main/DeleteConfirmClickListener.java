/*
 * Confirm button of the delete dialog on the show-order list. It closes the dialog and sends a GET
 * request asking the bask_order module to delete one entry for the fragment's user. The reply goes
 * to DeleteResponseHandler, which gets the same dialog and item so it can update the list.
 */
package com.dalretia.kanjia.main;

import android.app.Dialog;
import android.view.View;

import com.dalretia.kanjia.bean.BaseResponce;
import com.dalretia.kanjia.data.DataShowOrderItem;
import com.dalretia.kanjia.net.JsonRequest;

class DeleteConfirmClickListener implements View.OnClickListener {
    private final Dialog dialog;
    private final DataShowOrderItem item;

    final ShowOrderFragment fragment;

    DeleteConfirmClickListener(ShowOrderFragment fragment, Dialog dialog,
                               DataShowOrderItem item) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        String url;
        StringBuilder builder = new StringBuilder();
        // The URL is HOST followed by query parameters. For example, user 7 and shId 42 give HOST
        // + m=bask_order&a=delete&user_id=7&bo_id=42.
        builder.append(JsonRequest.HOST).append("m=bask_order")
                .append("&a=delete").append("&user_id=")
                .append(fragment.userId).append("&bo_id=").append(item.shId);
        url = builder.toString();
        JsonRequest.get(fragment.mAc, url,
                new DeleteResponseHandler(this, fragment.mAc, BaseResponce.class, dialog, item)
        );
    }
}
