/*
 * Swipe-back screen for choosing a province. It sets the title, makes the back button close the
 * screen, hides the share button while keeping its space, and places a ProvinceFragment into the
 * fragment container. Only swipes from the left edge close the screen, and the scrim is
 * transparent.
 */
package com.dalretia.kanjia.main;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalretia.kanjia.R;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

/**
 * 
 * @ClassName: ProvinceActivity 
 * @Description: 选择省份
 */
public class ProvinceActivity extends SwipeBackActivity {
	Context context;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.gs_special_view);
		context = this;

		((TextView) findViewById(R.id.btn_title)).setText("选择省份");
		findViewById(R.id.btn_back).setOnClickListener(
				new ProvinceCloseClickListener(this));
		// INVISIBLE keeps the button's space in the layout, unlike GONE.
		findViewById(R.id.btn_share).setVisibility(View.INVISIBLE);


		provinceFragment = new ProvinceFragment();
		// The fragment is added only on a first creation; after re-creation, the fragment manager
		// restores the fragment it already had.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.fragment, provinceFragment).commit();

		}

		 mSwipeBackLayout = getSwipeBackLayout();
	      mSwipeBackLayout.setScrimColor(0);
	      mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
	}

	ProvinceFragment provinceFragment;
	private SwipeBackLayout mSwipeBackLayout;
}
