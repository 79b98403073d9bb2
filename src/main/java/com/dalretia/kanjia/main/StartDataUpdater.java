/*
 * Observer of MeFragment's StartDataObservable contract. It stores the received data in
 * SettingActivity.startData and shows the customer phone and email in the tv_phone and tv_mail
 * views.
 */
package com.dalretia.kanjia.main;

import android.widget.TextView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.bean.StartResponce;

class StartDataUpdater implements MeFragment.StartDataObservable{
    final SettingActivity activity;

    StartDataUpdater(
            SettingActivity settingActivity) {
        activity = settingActivity;
    }

    public void updateStartData(StartResponce startDataRes) {
        activity.startData = startDataRes;
        // findViewById needs the activity's layout already set; otherwise it returns null and
        // setText throws.
        TextView tvPhone=(TextView) activity.findViewById(R.id.tv_phone);
        tvPhone.setText(activity.startData.getCustomerPhone());
        TextView tvMail=(TextView) activity.findViewById(R.id.tv_mail);
        tvMail.setText(activity.startData.getCustomerEmail());
    }

}
