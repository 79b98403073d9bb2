/*
 * Turns taps on the classify fragment's top banners into page jumps. Each case builds a
 * JumpPageData from the matching entry of the fragment's classByCateResponce (the hot, brand or
 * crazy-buy entry) and passes it to CommJumpPage.JumpTo with the fragment's activity.
 */
package com.dalretia.kanjia.main;

import android.view.View;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.data.JumpPageData;
import com.dalretia.kanjia.tool.CommJumpPage;

class ClassifyTopClickListener implements View.OnClickListener {

	 final ClassifyFragment classifyFragment;

	 ClassifyTopClickListener(ClassifyFragment classifyFragment)
	{
	 super();
	    this.classifyFragment=classifyFragment;
	
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_hot:
			JumpPageData data = new JumpPageData();
			// Assumes classByCateResponce was already set by a successful classify response before
			// any banner is tapped.
			data.setLinkId(classifyFragment.classByCateResponce.getHot().linkId);
			data.setType(classifyFragment.classByCateResponce.getHot().type);
			data.setImgUrl(classifyFragment.classByCateResponce.getHot().imgUrl);
			CommJumpPage.JumpTo(classifyFragment.getActivity(),data,null);
			break;
		// The brand entry supplies only a URL, so the type is fixed at 2 and no image URL is set.
		case R.id.wv_top_brand:
			data = new JumpPageData();
			data.setLinkId(classifyFragment.classByCateResponce.getBrand().brandUrl);

			data.setType(2);
			CommJumpPage.JumpTo(classifyFragment.getActivity(),data,null);
			break;
		case R.id.top_berserk:
			data = new JumpPageData();
			data.setLinkId(classifyFragment.classByCateResponce.getCrazyBuy().linkId);
			data.setType(classifyFragment.classByCateResponce.getCrazyBuy().type);
			data.setImgUrl(classifyFragment.classByCateResponce.getCrazyBuy().imgUrl);
			CommJumpPage.JumpTo(classifyFragment.getActivity(),data,null);
			break;
		default:
			break;
		}
		
	}

}
