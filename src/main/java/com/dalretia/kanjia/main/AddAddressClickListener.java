/*
 * Handles the add-address button on the address list. Below ten saved addresses it opens the
 * address detail screen for a result; otherwise it only shows a limit message.
 */
package com.dalretia.kanjia.main;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dalretia.kanjia.R;

class AddAddressClickListener implements View.OnClickListener
{
    final UserAddrsActivity	activity;

    AddAddressClickListener(UserAddrsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // With 10 or more entries in addressList, no new address can be started.
        if (activity.addressList.size() < 10)
        {
            Intent intent = new Intent(activity, UserAddrDetailActivity.class);
            activity.startActivityForResult(intent, 200);
        }
        else
        {
            Toast.makeText(activity.context, activity.getString(R.string.max_address), Toast.LENGTH_LONG).show();
        }
    }
}
