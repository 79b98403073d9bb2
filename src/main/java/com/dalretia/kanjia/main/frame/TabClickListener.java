/*
 * Switches the main activity's tab content when one of four bottom tab views is tapped. Each case
 * swaps the fragment through changeFragment and updates the icons through changeIcon. Fragments
 * other than the home one are created on first tap and kept in the activity's fields, so later
 * taps reuse the same instance. Taps on any other view id are ignored.
 */
package com.dalretia.kanjia.main.frame;

import android.view.View;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.main.JuZanFragment;
import com.dalretia.kanjia.main.MainApp;
import com.dalretia.kanjia.main.MeFragment;
import com.dalretia.kanjia.main.PreheatFragment;

class TabClickListener implements View.OnClickListener{
    final MainActivity activity;
    TabClickListener(MainActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v){
        String url;
        switch (v.getId()) {
            case R.id.layout_home:
                // The home fragment is never created here, so gsFragment must already be set on
                // the activity.
                activity.changeIcon(1);
                activity.changeFragment(activity.gsFragment);
                break;
            case R.id.layout_hot:
                // INNER_STATE 0 or 2 selects the preheat_url resource and 1 selects
                // preheat_test_url; any other value leaves url null.
                url = null;
                if (MainApp.INNER_STATE == 0 || MainApp.INNER_STATE == 2) {
                    url = ((MainActivity)activity).context.getString(R.string.preheat_url);
                } else if (MainApp.INNER_STATE == 1) {
                    url = ((MainActivity)activity).context.getString(R.string.preheat_test_url);
                }
                // The URL only counts on first creation: once preheatFragment exists, a later
                // change of INNER_STATE does not reach it.
                if (activity.preheatFragment == null) {
                    activity.preheatFragment = new PreheatFragment(url);
                }
                activity.changeFragment(activity.preheatFragment);
                activity.changeIcon(2);
                break;
            case R.id.layout_brand:
                if (activity.likeFragment == null) {
                    activity.likeFragment = new JuZanFragment();
                }
                activity.changeFragment(activity.likeFragment);
                activity.changeIcon(3);
                break;
            case R.id.layout_me:
                if (activity.meFragment == null) {
                    activity.meFragment = new MeFragment();
                }
                activity.changeFragment(activity.meFragment);
                activity.changeIcon(5);
                break;
            default:
                break;
        }
    }
}
