/*
 * Restyles the ShareSDK authorization screen once its onCreate has run. It hides the ShareSDK
 * logo, drops the window title and recolours the title bar. It then centres the title text, swaps
 * the back icon, hides two children of the title layout and turns off the pop-up animation.
 */
package com.dalretia.kanjia.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.sharesdk.framework.authorize.AuthorizeAdapter;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.tool.Util;

public class AuthorAdapter extends AuthorizeAdapter {
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		// 隐藏SSDK logo 
		
		hideShareSDKLogo();
		
		//自定义授权界面样式
		
		getActivity().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getTitleLayout().setBackgroundResource(R.color.title_bg);
		TextView tvTitle = getTitleLayout().getTvTitle();
		tvTitle.setTextColor(getActivity().getResources().getColor(R.color.text_brown));
		tvTitle.setTextSize(20);
		tvTitle.setGravity(Gravity.CENTER);
		tvTitle.setPadding(0, 0, Util.dip2px(getActivity(), 48), 0);
		int count = getTitleLayout().getChildCount();
		getTitleLayout().getBtnBack().setImageResource(R.drawable.sele_tit_back);
		// Child 1 is made invisible, so it still keeps its space. The last child, found through
		// the count read above, is removed from layout with GONE.
		getTitleLayout().getChildAt(1).setVisibility(View.INVISIBLE);
		getTitleLayout().getChildAt(count - 1).setVisibility(View.GONE);
		disablePopUpAnimation();
		
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
}
