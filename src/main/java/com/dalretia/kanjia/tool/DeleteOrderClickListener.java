/*
 * Sends the delete request for one order when the bound view is clicked. It builds a GET URL with
 * the del action, the order number and MainApp's current user id, then passes the reply to a
 * DeleteOrderResponseHandler that shares this listener's dialog and callback.
 */
package com.dalretia.kanjia.tool;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.dalretia.kanjia.bean.BaseBean;
import com.dalretia.kanjia.main.MainApp;
import com.dalretia.kanjia.net.JsonRequest;

class DeleteOrderClickListener implements View.OnClickListener {

    private final String orderNo;
    private final Activity activity;
    private final Dialog dialog;
    private final CommRequest.RequestCallBack callback;


    DeleteOrderClickListener(String orderNo, Activity activity, Dialog dialog, CommRequest.RequestCallBack callback) {
        this.orderNo = orderNo;
        this.activity = activity;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        StringBuffer URL = new StringBuffer();
        URL.append(JsonRequest.HOST)
                .append("m=Order&a=del")
                .append("&order_no=" + orderNo)
                .append("&user_id=" + MainApp.getAppInstance().getUser_id());

        JsonRequest.get(activity, URL.toString(), new DeleteOrderResponseHandler(this, activity, BaseBean.class, dialog, callback));
    }
}
