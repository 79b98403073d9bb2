/*
 * After the user dialog reports a change, refreshes whichever tab is current: GoodsFragment
 * reloads its home page with true, and MeFragment sets the app-wide preference flag. Other
 * fragments are left alone.
 */
package com.dalretia.kanjia.main;

import android.support.v4.app.Fragment;

import com.dalretia.kanjia.ui.UserDialogFragment;

class HomeUserChangedListener implements UserDialogFragment.OnChangedClickListener {

	final HomeActivity activity; 

	HomeUserChangedListener(HomeActivity a) {
		activity = a;
	}
	
	@Override
	public void onChanged() {
		Fragment currentFragment = activity.getCurrentFragment();
		if (currentFragment instanceof GoodsFragment) {
			GoodsFragment fragment = (GoodsFragment) currentFragment;
			fragment.updateHomePage(true);
		} else if (currentFragment instanceof MeFragment) {
			// Only a flag is set here; MeFragment itself is not refreshed by this call.
			MainApp.getAppInstance().setPreferenceSetting(true);
		}
	}
}
