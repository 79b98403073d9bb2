/*
 * Shows the favorites screen without a title bar and wires the back button and the gs_det view to
 * listeners given this activity.
 */
package com.dalretia.kanjia.main;

import android.os.Bundle;
import android.view.Window;

import com.dalretia.kanjia.R;

public class UserFavsActivity extends BaseActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.userfavs_view);
		findViewById(R.id.btn_back).setOnClickListener(new FavsCloseClickListener(this));
		findViewById(R.id.gs_det).setOnClickListener(new FavsEmptyClickListener(this));
	}

}
