/*
 * Returns the chosen row of SelectSingleActivity to its caller. It records the position in
 * MainApp, copies that row's fields from singleList into a result Bundle, sets RESULT_OK with the
 * intent, and finishes. Each row map must contain every key read here, because a missing key makes
 * toString throw.
 */
package com.dalretia.kanjia.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.tool.Util;

class SelectSingleItemClickListener implements AdapterView.OnItemClickListener {
    final SelectSingleActivity activity;

    SelectSingleItemClickListener(SelectSingleActivity selectSingleActivity) {
        activity = selectSingleActivity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position,
            long arg3) {
        MainApp.getAppInstance().setIsSelect(position);
        Intent intent=new Intent();
        Bundle b=new Bundle();
        // goods_id is parsed to an int, so a non-numeric value throws NumberFormatException; the
        // other fields are passed as strings.
        b.putInt("goods_id", Integer.valueOf(activity.singleList.get(position).get("goods_id").toString()));
        b.putString("spec_id", activity.singleList.get(position).get("spec_id").toString());
        b.putString("goods_name", activity.singleList.get(position).get("goods_name").toString());
        b.putString("pic", activity.singleList.get(position).get("pic").toString());
        // price is concatenated with the gs_yuan string rather than converted; for example, a
        // price of 12.5 becomes "12.5" followed by that suffix.
        b.putString("price", activity.singleList.get(position).get("price")+activity.getString(R.string.gs_yuan));
        b.putString("skusize", activity.singleList.get(position).get("skusize").toString());
        b.putString("color", activity.singleList.get(position).get("color").toString());
        // order_time is formatted through Util.getDataTime before it is stored.
        b.putString("order_time", Util.getDataTime(activity.singleList.get(position).get("order_time").toString()));
        intent.putExtras(b);
        // 设置返回数据
        activity.setResult(Activity.RESULT_OK, intent);
        // 关闭Activity
        activity.finish();
    }
}
