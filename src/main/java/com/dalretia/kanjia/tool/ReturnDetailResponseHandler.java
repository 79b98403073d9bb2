/*
 * Response handler for a return-goods detail request. On success it stores the parsed
 * ReturnGoodsDetailResponce in RejectDetailActivity's static rgData and opens that screen with the
 * return number. Otherwise it shows the server message through Util.showUploadDialog. Two contexts
 * are taken: the first goes to the superclass, and the second is kept for navigation and retry.
 */
package com.dalretia.kanjia.tool;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.dalretia.kanjia.bean.ReturnGoodsDetailResponce;
import com.dalretia.kanjia.main.RejectDetailActivity;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;

import org.apache.http.Header;

class ReturnDetailResponseHandler extends FastJsonHttpResponseHandler {

    private final Context context;
    private final String returnNo;

    ReturnDetailResponseHandler(Context context, Class clazz, Dialog dialog, Context context1, String returnNo) {
        super(context, clazz, dialog);
        this.context = context1;
        this.returnNo = returnNo;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, Object response) {
        handleDetail(statusCode, headers, (ReturnGoodsDetailResponce) response);
    }

    @Override
    public void onFailureClick() {
        // Retrying reissues the same detail load through Util.loadReturnDetailData with the stored
        // context and return number.
        Util.loadReturnDetailData(context, returnNo);
    }

    public void handleDetail(int statusCode, Header[] headers, ReturnGoodsDetailResponce detail) {
        if (detail != null) {
            if (detail.success()) {
                Intent intent = new Intent(context, RejectDetailActivity.class);
                intent.putExtra("RejectDetailActivity_returnNo", returnNo);
                // The detail object travels through a static field rather than the intent, and it
                // is assigned before startActivity so the new screen can read it.
                RejectDetailActivity.rgData = detail;
                intent.putExtra("fromPage", "退货详情页");
                context.startActivity(intent);
            } else {
                Util.showUploadDialog(context, detail.getMessage());
            }
        }
    }
}
