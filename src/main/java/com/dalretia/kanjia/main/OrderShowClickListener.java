/*
 * Click handler in MySingleActivity that gates an action on login state. Logged-out users go to
 * LoginActivity with extra type 1 under request code 110, so the result returns to this activity.
 * Logged-in users reach start() only when the shared "loginHasShowOrder" flag is true. Otherwise a
 * toast reports no shipping data.
 */
package com.dalretia.kanjia.main;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dalretia.kanjia.tool.Util;

class OrderShowClickListener implements View.OnClickListener {

    final MySingleActivity activity;

    OrderShowClickListener(MySingleActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!Util.getLoginStatus(activity)) {
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("type", 1);
            activity.startActivityForResult(intent, 110);
        } else {
            if (MainApp.mShard.getBoolean("loginHasShowOrder", false)){
                activity.start();
            }
            else {
                Toast.makeText(activity, "无发货数据", Toast.LENGTH_SHORT).show();
            }
        }

    }
}
