/*
 * Opens the favourites screen for a logged-in user; otherwise it starts login with request code
 * 104 through the fragment, so that result goes back to the fragment.
 */
package com.dalretia.kanjia.main;

import android.content.Intent;
import android.view.View;

class GoodsFragmentFavClickListener implements View.OnClickListener {

	final GoodsFragment fragment;
	
	GoodsFragmentFavClickListener(GoodsFragment f) {
		fragment = f;
	}
	
	@Override
	public void onClick(View v) {
		// Reads a static flag shared by all GoodsFragment instances, not the stored login status.
		if (!GoodsFragment.islogin) {
			Intent it = new Intent(fragment.getActivity(), LoginActivity.class);
			it.putExtra("type", 1);
			fragment.startActivityForResult(it, 104);
		} else {
			Intent it = new Intent(fragment.getActivity(), FavActivity.class);
			fragment.getActivity().startActivity(it);
		}
	}
}
