package com.dalretia.kanjia.main;

import android.content.Intent;
import android.view.View;

import com.dalretia.kanjia.tool.Util;

import org.json.JSONObject;

/**
 * 申请退货: opens the return form for the goods row when the server allows a return (apply), else
 * shows the server's cause.
 */
class OrderReturnClickListener implements View.OnClickListener
{
    final UserOrderDetailActivity	activity;
    private final JSONObject		object;

    OrderReturnClickListener(UserOrderDetailActivity activity, JSONObject object)
    {
        this.activity = activity;
        this.object = object;
    }

    @Override
    public void onClick(View v)
    {
        // When returns are not allowed, only the server's cause is shown and no form opens.
        if (!activity.isReturnApply)
        {
            activity.showUploadDialog(activity.returnCause);
            return;
        }
        Intent intent = new Intent(activity, AskForReturnActivity.class);
        intent.putExtra("orderNo", activity.order_no);
        // optString gives an empty string for a missing key, so the form always receives a value.
        intent.putExtra("goodsId", object.optString("goodsId"));
        intent.putExtra("specId", object.optString("specId"));
        // The quantity limit, the unit price and the total of the row, as the form reads them.
        intent.putExtra("returnNum", object.optString("num"));
        intent.putExtra("returnPrice", object.optString("crazyPrice"));
        // Row total is unit price times amount, e.g. 12.5 × 3 gives 37.5; a missing num counts as
        // 0.
        intent.putExtra("returnTotalPrice", Util.floatTrans((float) (object.optDouble("crazyPrice") * object.optInt("num"))));
        activity.startActivity(intent);
    }
}
