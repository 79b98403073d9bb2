/*
 * Click handler on the show-order fragment that gates starting a new post. A logged-out user is
 * sent to LoginActivity with type 1 under request code 110. A logged-in user reaches
 * fragment.start() only when the loginHasShowOrder preference is true; otherwise a no_deliver_data
 * toast is shown.
 */
package com.dalretia.kanjia.main;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.tool.Util;

class DeliverClickListener implements View.OnClickListener {

    final ShowOrderFragment fragment;

    DeliverClickListener(ShowOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        boolean isLogin = Util.getLoginStatus(fragment.mAc);
        if (!isLogin) {
            Intent intent = new Intent(fragment.mAc, LoginActivity.class);
            intent.putExtra("type", 1);
            fragment.startActivityForResult(intent, 110);
        } else {
            // The flag defaults to false and is set to true by ShowOrderCountListener once a count
            // reply reports totals above zero.
            boolean hasShow = MainApp.mShard.getBoolean("loginHasShowOrder", false);
            if (hasShow) {
                fragment.start();
            } else {
                Toast.makeText(fragment.mAc, fragment.getString(R.string.no_deliver_data),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
