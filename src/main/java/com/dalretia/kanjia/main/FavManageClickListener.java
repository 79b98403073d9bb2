/*
 * Toggles FavActivity between normal and manage mode. change flips between 0 and 1, the manage
 * icon swaps between the back and delete images, and the adapter's recycle-back flag follows,
 * after which the list is redrawn.
 */
package com.dalretia.kanjia.main;

import android.view.View;

import com.dalretia.kanjia.R;

class FavManageClickListener implements View.OnClickListener {

	 final FavActivity favActivity;

	 FavManageClickListener(FavActivity favActivity)
	{
	 super();
	    this.favActivity=favActivity;
	
	}
	@Override
	public void onClick(View v) {
		if (favActivity.change == 0) {
			favActivity.text_manage.setImageResource(R.drawable.img_back);
			favActivity.favAdapter.setIsRecyleBack(true);
			favActivity.change = 1;
		} else {
			favActivity.text_manage.setImageResource(R.drawable.img_delete);
			favActivity.favAdapter.setIsRecyleBack(false);
			favActivity.change = 0;
		}
		if (favActivity.favAdapter != null) {
			favActivity.favAdapter.notifyDataSetChanged();
		}
		
	}

}
