/*
 * Restyles the ShareSDK QZone web-share screen. The window title is removed before the parent
 * builds its layout. The library's own title bar then gets this app's title text, colours,
 * centring and back-button drawable.
 */
package com.dalretia.kanjia.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.sharesdk.tencent.qzone.QZoneWebShareAdapter;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.tool.Util;

public class MyQZoneWebShareAdapter extends QZoneWebShareAdapter {
    @Override
    public void onCreate() {
        // Window features must be requested before any content is set, so this call has to come
        // before super.onCreate().
        getActivity().requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate();
        TextView tv = getTitleLayout().getTvTitle();
        tv.setText("QQ空间");
        tv.setTextColor(getActivity().getResources().getColor(R.color.text_brown));
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, 0, Util.dip2px(getActivity(), 48), 0);
        getTitleLayout().setBackgroundResource(R.color.title_bg);
        getTitleLayout().getChildAt(1).setVisibility(View.INVISIBLE);
        getTitleLayout().getBtnBack().setImageResource(R.drawable.sele_tit_back);
    }
}
