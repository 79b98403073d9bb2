/*
 * Click handler that asks the server to delete one shown order. It builds a GET URL from
 * JsonRequest.HOST with the bask_order module, the delete action, the fragment's userId and the
 * item's shId. The reply goes to RemoveItemResponseHandler, which also receives the dialog and the
 * item so it can act on the result.
 */
package com.dalretia.kanjia.main;

import android.app.Dialog;
import android.view.View;

import com.dalretia.kanjia.bean.BaseResponce;
import com.dalretia.kanjia.data.DataShowOrderItem;
import com.dalretia.kanjia.net.JsonRequest;

class DeleteOrderClickListener implements View.OnClickListener{
    final ShowLikeFragment fragment;
    private final DataShowOrderItem item;
    private final Dialog dialog;

    DeleteOrderClickListener(ShowLikeFragment showLikeFragment,
            DataShowOrderItem dataShowOrderItem, Dialog dialog2) {
        fragment = showLikeFragment;
        item = dataShowOrderItem;
        dialog = dialog2;
    }

    @Override
    public void onClick(View v) {
        // Example: userId 7 and shId 42 give HOST followed by
        // "m=bask_order&a=delete&user_id=7&bo_id=42".
        StringBuilder url = new StringBuilder();
        url.append(JsonRequest.HOST).append("m=bask_order")
                .append("&a=delete").append("&user_id=")
                .append(fragment.userId).append("&bo_id=")
                .append(item.shId);
        JsonRequest.get(fragment.mAc, url.toString(),
                new RemoveItemResponseHandler(this, fragment.mAc, BaseResponce.class, dialog, item));
    }

}
