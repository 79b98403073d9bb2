/*
 * Toggles the address list between normal and delete mode. It keeps the activity's change field
 * and the MainApp change value equal, swaps the manage icon, and redraws the adapter when one
 * exists.
 */
package com.dalretia.kanjia.main;

import android.view.View;

import com.dalretia.kanjia.R;

class AddressManageToggleListener implements View.OnClickListener
{
    final UserAddrsActivity	activity;

    AddressManageToggleListener(UserAddrsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {

        if (activity.change == 0)
        {
            activity.text_manage.setImageResource(R.drawable.img_back);
            ((MainApp) activity.getApplication()).setChange(1);
            activity.change = 1;
        }
        else
        {
            activity.text_manage.setImageResource(R.drawable.img_delete);
            ((MainApp) activity.getApplication()).setChange(0);
            activity.change = 0;
        }
        // The adapter stays null until a list reply with rows has built it.
        if (activity.addsAdapter != null)
        {
            activity.addsAdapter.notifyDataSetChanged();
        }
    }
}
