/*
 * Flips the fragment's isRecyleBack flag and the matching toolbar icon, then calls setRecyleView
 * so the fragment applies the new value.
 */
package com.dalretia.kanjia.main;

import android.view.View;

import com.dalretia.kanjia.R;

class RecycleViewToggleListener implements View.OnClickListener {

    final ShowMyOrderActivity activity;

    RecycleViewToggleListener(ShowMyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The icon is chosen from the old flag value. If isRecyleBack was true, sele_list_admi is
        // shown and the flag then becomes false.
        activity.recyleView.setImageResource(activity.frag.isRecyleBack ? R.drawable.sele_list_admi : R.drawable.sele_list_admi_back);
        activity.frag.isRecyleBack=!activity.frag.isRecyleBack;
        activity.frag.setRecyleView();
    }
}
