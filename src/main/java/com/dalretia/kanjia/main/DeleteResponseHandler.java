/*
 * Handles the server reply to a show-order delete. On success it drops the item from the
 * fragment's list, refreshes the adapter and picks which empty-state views to show from the list
 * size and the app's available count. For any non-null reply the server message is toasted and the
 * hosting MySingleActivity is asked to recount through setSingleNum. A null reply only closes the
 * dialog.
 */
package com.dalretia.kanjia.main;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.bean.BaseResponce;
import com.dalretia.kanjia.data.DataShowOrderItem;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;

import org.apache.http.Header;

class DeleteResponseHandler extends FastJsonHttpResponseHandler {

    private final DataShowOrderItem item;
    private final Dialog dialog;
    final DeleteConfirmClickListener owner;

    DeleteResponseHandler(DeleteConfirmClickListener owner, Context context,
                          Class obj,Dialog dialog, DataShowOrderItem item) {
        super(context, obj);
        this.owner = owner;
        this.dialog = dialog;
        this.item = item;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, Object responseBody) {
        // The parsed body arrives as Object and is cast to BaseResponce, the class given to the
        // superclass constructor by the confirm listener.
        handleDeleteResult(statusCode, headers, (BaseResponce) responseBody);
    }

    public void handleDeleteResult(int statusCode, Header[] headers, BaseResponce response) {
        dialog.dismiss();
        if (response != null) {
            if (response.success()) {
                // If indexOf cannot find the item, the first list entry is removed instead, so one
                // row still disappears from the list.
                if (owner.fragment.mList.indexOf(item) < 0) {
                    owner.fragment.mList.remove(0);
                } else {
                    owner.fragment.mList.remove(owner.fragment.mList.indexOf(item));
                }

                owner.fragment.mAdapter.notifyDataSetChanged();
                // There are three outcomes. An empty list with an available count above zero shows
                // textView2 and hides layout_no; on a MySingleActivity it also hides the delete
                // icon and clears hasList. An empty list with a count of zero hides tv_name and
                // shows layout_no. A non-empty list hides both tv_name and textView2.
                if (owner.fragment.mList.size() == 0 && MainApp.getAppInstance().getAvailableCount() > 0) {
                    owner.fragment.view.findViewById(R.id.textView2).setVisibility(View.VISIBLE);
                    owner.fragment.view.findViewById(R.id.layout_no).setVisibility(View.GONE);
                    if (owner.fragment.getActivity() instanceof MySingleActivity) {
                        ((MySingleActivity) owner.fragment.getActivity()).dismissDeleIcon();
                        ((MySingleActivity) owner.fragment.getActivity()).hasList = false;
                    }
                }else if(owner.fragment.mList.size()==0&&MainApp.getAppInstance().getAvailableCount()==0){
                    owner.fragment.view.findViewById(R.id.tv_name).setVisibility(View.GONE);
                    owner.fragment.view.findViewById(R.id.layout_no).setVisibility(View.VISIBLE);
                }else {
                    owner.fragment.view.findViewById(R.id.tv_name).setVisibility(View.GONE);
                    owner.fragment.view.findViewById(R.id.textView2).setVisibility(View.GONE);
                }
            }
            // The toast runs for both success and failure replies and uses the server's own
            // message text.
            Toast.makeText(owner.fragment.mAc, response.getMessage(), Toast.LENGTH_SHORT).show();

            //删除的单需要更新mySingle
          ((MySingleActivity) owner.fragment.getActivity()).setSingleNum();

        }
    }
}
