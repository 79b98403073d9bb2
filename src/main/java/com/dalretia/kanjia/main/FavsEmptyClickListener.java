/*
 * Click listener for the favourites screen that holds the activity and has an empty click handler.
 */
package com.dalretia.kanjia.main;

import android.view.View;

class FavsEmptyClickListener implements View.OnClickListener
{
    final UserFavsActivity	activity;

    FavsEmptyClickListener(UserFavsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {

    }
}
