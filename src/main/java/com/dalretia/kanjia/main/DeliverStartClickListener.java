/*
 * Runs the same login-and-flag gate as the fragment's deliver button, but from ShowOrderActivity,
 * calling activity.start() when it passes.
 */
package com.dalretia.kanjia.main;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.tool.Util;

class DeliverStartClickListener implements View.OnClickListener {

    final ShowOrderActivity activity;

    DeliverStartClickListener(ShowOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        boolean isLogin = Util.getLoginStatus(activity);
        if (!isLogin) {
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("type", 1);
            // The login result comes back to this activity's onActivityResult with request code
            // 110.
            activity.startActivityForResult(intent, 110);
        } else {
            // This reads the same loginHasShowOrder preference that ShowOrderCountListener sets to
            // true when the totals count is above zero.
            boolean hasShow = MainApp.mShard.getBoolean("loginHasShowOrder", false);
            if (hasShow) {
                activity.start();
            } else {
                Toast.makeText(activity, activity.getString(R.string.no_deliver_data),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
