package com.dalretia.kanjia.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

/**
 * Pager over a list of fragments. The pages can be swapped for new ones with setPagerItems; the
 * reload listener is asked to build them when reLoad() is called.
 */
public class MyPagerAdapter extends FragmentPagerAdapter {

	public interface OnReloadListener {
		void onReload();
	}

	private FragmentManager fm;
	private List<Fragment> fragments;
	private OnReloadListener onReloadListener;

	public MyPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fm = fm;
		this.fragments = fragments;
	}

	public void setOnReloadListener(OnReloadListener onReloadListener) {
		this.onReloadListener = onReloadListener;
	}

	public void reLoad() {
		if (onReloadListener != null) {
			onReloadListener.onReload();
		}
	}

	/**
	 * Replaces the pages: the old fragments are removed from the manager so that the pager builds
	 * the new ones instead of reusing the old.
	 */
	public void setPagerItems(List<Fragment> items) {
		if (fragments != null) {
			FragmentTransaction ft = fm.beginTransaction();
			for (Fragment f : fragments) {
				ft.remove(f);
			}
			// Allows the swap after the state has been saved; the removal is then not kept if the
			// activity is restored.
			ft.commitAllowingStateLoss();
			// Runs the removal now, before notifyDataSetChanged asks for pages; otherwise the
			// manager could still find the old fragments under the tags FragmentPagerAdapter
			// reuses and show them again.
			fm.executePendingTransactions();
		}
		fragments = items;
		notifyDataSetChanged();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		// A null list counts as zero pages.
		return fragments == null ? 0 : fragments.size();
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, which
		// setPagerItems depends on.
		return POSITION_NONE;
	}
}
