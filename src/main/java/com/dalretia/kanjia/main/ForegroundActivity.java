/*
 * Hosts a ForegroundFragment for the tag passed in the intent, under a title taken from the same
 * intent. Swiping from the left edge goes back, and the scrim is transparent.
 */
package com.dalretia.kanjia.main;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dalretia.kanjia.R;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public class ForegroundActivity extends SwipeBackActivity  {
	private ForegroundFragment foreFragment;
	private String tag;
	private String titleName;
	private SwipeBackLayout mSwipeBackLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cf_special_view);

		// Runs before the fragment is built, because it sets tag, which the fragment's constructor
		// takes.
		initView();
		foreFragment = new ForegroundFragment(tag);
		getSupportFragmentManager().beginTransaction().replace(R.id.fragment, foreFragment).commit();
		mSwipeBackLayout = getSwipeBackLayout();
		mSwipeBackLayout.setScrimColor(Color.TRANSPARENT);
		mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
	}
	private void initView(){
		tag = getIntent().getStringExtra("tag");
		titleName = getIntent().getStringExtra("title");
		((TextView)findViewById(R.id.btn_title)).setText(titleName);
		
		findViewById(R.id.btn_back).setOnClickListener(new ForegroundBackClickListener(this));
		// INVISIBLE rather than GONE, so the title bar keeps its layout.
		findViewById(R.id.btn_share).setVisibility(View.INVISIBLE);
	}
	
}
