/*
 * Handles the reply to a request made by the adapter's OtherPayStateListener. On success it opens
 * the order screen on tab 3 with the tag "commitOrderPager" and finishes the current activity; the
 * message is shown as a toast either way.
 */
package com.dalretia.kanjia.adapter;

import android.widget.Toast;

import com.dalretia.kanjia.main.UIHelper;
import com.dalretia.kanjia.tool.CommRequest;

class MyOrderCommitCallback implements CommRequest.RequestCallBack {
    final MyOrderAdapter.OtherPayStateListener holder;

    MyOrderCommitCallback(MyOrderAdapter.OtherPayStateListener holder) {
        this.holder = holder;
    }

    @Override
    public void onResult(boolean succ, String message) {
        if (succ) {
            UIHelper.toOrderActivity(holder.adapter.context, 3, "commitOrderPager");
            holder.adapter.context.finish();
        }
        Toast.makeText(holder.adapter.context, message, Toast.LENGTH_SHORT).show();
    }
}
