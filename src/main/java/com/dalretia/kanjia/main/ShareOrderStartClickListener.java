/*
 * Click handler that starts a shared order. A logged-out user is sent to LoginActivity with type 1
 * under request code 110. A logged-in user reaches fragment.start only when the stored
 * loginHasShowOrder flag is true, and otherwise sees the no_deliver_data toast.
 */
package com.dalretia.kanjia.main;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.tool.Util;

class ShareOrderStartClickListener implements View.OnClickListener{
    final ShareOrderFragment fragment;

    ShareOrderStartClickListener(ShareOrderFragment shareOrderFragment) {
        fragment = shareOrderFragment;
    }

    @Override
    public void onClick(View v) {
        if (!Util.getLoginStatus(fragment.mAc)) {
            Intent showOrderIntent = new Intent(fragment.mAc,
                    LoginActivity.class);
            showOrderIntent.putExtra("type", 1);
            // Code 110 lets the fragment's onActivityResult recognise the result of this login.
            fragment.startActivityForResult(showOrderIntent, 110);
        } else {
            if (MainApp.mShard.getBoolean("loginHasShowOrder", false)) {
                fragment.start();
            } else {
                Toast.makeText(fragment.mAc, fragment.getString(R.string.no_deliver_data),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

}
