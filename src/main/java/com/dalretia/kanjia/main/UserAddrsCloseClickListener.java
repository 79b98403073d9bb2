/*
 * Closes the address list screen on click by finishing UserAddrsActivity, without setting a result
 * here.
 */
package com.dalretia.kanjia.main;

import android.view.View;

class UserAddrsCloseClickListener implements View.OnClickListener
{
    final UserAddrsActivity	activity;

    UserAddrsCloseClickListener(UserAddrsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
