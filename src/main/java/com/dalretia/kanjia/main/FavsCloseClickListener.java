/*
 * Closes the favourites screen by finishing UserFavsActivity when the attached view is clicked.
 */
package com.dalretia.kanjia.main;

import android.view.View;

class FavsCloseClickListener implements View.OnClickListener
{
    final UserFavsActivity	activity;

    FavsCloseClickListener(UserFavsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
