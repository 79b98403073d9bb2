/*
 * Reply handler for a delete started by DeleteOrderClickListener. It dismisses the dialog and, on
 * success, removes the item from the owner fragment's list and refreshes its adapter. For any
 * non-null reply the server message is toasted, while a null reply only closes the dialog.
 */
package com.dalretia.kanjia.main;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import com.dalretia.kanjia.bean.BaseResponce;
import com.dalretia.kanjia.data.DataShowOrderItem;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;

import org.apache.http.Header;

class RemoveItemResponseHandler extends FastJsonHttpResponseHandler {

    private final DataShowOrderItem item;
    private final Dialog dialog;
    final DeleteOrderClickListener owner;

    RemoveItemResponseHandler(DeleteOrderClickListener owner, Context context,
                              Class obj,Dialog dialog, DataShowOrderItem item) {
        super(context, obj);
        this.owner = owner;
        this.dialog = dialog;
        this.item = item;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, Object responseBody) {
        handleResult(statusCode, headers, (BaseResponce) responseBody);
    }

    public void handleResult(int statusCode, Header[] headers, BaseResponce response) {
        dialog.dismiss();
        if (response != null) {
            if (response.success()) {
                // Removal goes by indexOf, so the item must match an entry in mList by equals.
                // Unlike DeleteResponseHandler, no empty-state views are changed here.
                owner.fragment.mList.remove(owner.fragment.mList.indexOf(item));
                owner.fragment.mAdapter.notifyDataSetChanged();
            }
            Toast.makeText(owner.fragment.mAc, response.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
