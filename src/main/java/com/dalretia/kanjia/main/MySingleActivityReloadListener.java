/*
 * Rebuilds MySingleActivity's pager when the adapter asks for a reload. It clears the activity's
 * fgs field and hands the adapter a fresh two-page list: a ShowOrderFragment followed by a
 * ShowLikeFragment.
 */
package com.dalretia.kanjia.main;

import android.support.v4.app.Fragment;

import com.dalretia.kanjia.adapter.MyPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**页面刷新事件*/
class MySingleActivityReloadListener implements MyPagerAdapter.OnReloadListener
{
	final MySingleActivity activity;
	
	MySingleActivityReloadListener(MySingleActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onReload()
	{
		activity.fgs = null; 
		List<Fragment> list = new ArrayList<Fragment>();
		list.add(new ShowOrderFragment(activity, 1));
		list.add(new ShowLikeFragment(activity, 2));
		activity.adapter.setPagerItems(list);
	}

}
