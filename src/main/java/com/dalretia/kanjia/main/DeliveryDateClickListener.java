/*
 * Opens the delivery-time dialog on the address detail screen. It loads the delivery_date string
 * array into the activity's arr, sets a new DateAdapter over it on the date list, and shows
 * dialog_date.
 */
package com.dalretia.kanjia.main;

import android.view.View;

import com.dalretia.kanjia.R;

class DeliveryDateClickListener implements View.OnClickListener
{
    final UserAddrDetailActivity	activity;

    DeliveryDateClickListener(UserAddrDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.listview_date.setVisibility(View.VISIBLE);
        activity.arr = activity.getResources().getStringArray(R.array.delivery_date);
        activity.listview_date.setAdapter(activity.new DateAdapter(activity.arr));
        activity.dialog_date.show();
    }
}
