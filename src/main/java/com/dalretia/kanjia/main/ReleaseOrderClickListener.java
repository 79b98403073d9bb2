/*
 * Opens ReleaseSingleActivity from ShowMyOrderActivity only when the loginHasShowOrder preference
 * is true; otherwise it shows a no_buy_goods toast and starts nothing.
 */
package com.dalretia.kanjia.main;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dalretia.kanjia.R;

class ReleaseOrderClickListener implements View.OnClickListener {

    final ShowMyOrderActivity activity;

    ReleaseOrderClickListener(ShowMyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The flag defaults to false and is set by ShowOrderCountListener once a count reply
        // returns totals above zero.
        if (!MainApp.mShard.getBoolean("loginHasShowOrder", false)) {
            Toast.makeText(activity, activity.getString(R.string.no_buy_goods),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(activity,
                ReleaseSingleActivity.class);
        activity.startActivity(intent);
    }
}
