/*
 * An activity with a two-page ViewPager: page 0 is ShowOrderFragment and page 1 is
 * ShowLikeFragment, titled on a PageIndicator. A semi-transparent bottom bar shows a count that
 * MainApp.getSingleList fills in. On resume that count is refreshed unless page 1 is selected, in
 * which case the bar is hidden. A result for request code 110 checks a stored flag: it shows a
 * toast when the flag is false, and otherwise clears the image memory cache.
 */
package com.dalretia.kanjia.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalretia.kanjia.R;
import com.dalretia.kanjia.adapter.MyPagerAdapter;
import com.dalretia.kanjia.data.DataGoods;
import com.dalretia.kanjia.ui.PageIndicator;

import java.util.ArrayList;
import java.util.List;

public class MySingleActivity  extends BaseFragmentActivity {
	private PageIndicator indicator = null;
	private ViewPager pager = null;
	List<Fragment> fgs = null;
	
	/**
	 * As a field initializer this runs when the activity object is constructed, before onCreate,
	 * and it is not read again.
	 */
	String userId = MainApp.getAppInstance().getUser_id();
	
	MyPagerAdapter adapter;
	//显示晒单界面
	ShowOrderFragment showOrderFragment;
	
	public RelativeLayout layout_bottom ;
	public TextView text_num,text_title;
	
	/**
	 * onResume reads this: 1 means the second page, which hides the bottom bar; any other value
	 * refreshes the count.
	 */
	int selectPosition = 0;
	DataGoods gsd;
	
	public boolean hasList = false;
	
	public boolean ischange = false;
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.show_order2);
		
		gsd = MainApp.getAppInstance().getTmpDataGoods();		
		
		text_title = (TextView)findViewById(R.id.text_title);
		
		layout_bottom = (RelativeLayout)findViewById(R.id.relativeLayout1);
    	// An alpha of 214 out of 255 leaves the bottom bar about 84% opaque.
    	layout_bottom.getBackground().setAlpha(214);
		
		text_num = (TextView)findViewById(R.id.textView_num);
		
		
		text_title.setText(getString(R.string.single));
		
		findViewById(R.id.btn_back).setOnClickListener(new FinishClickListener(this));
		// relativeLayout1 is the same view as layout_bottom, so tapping the count bar goes to
		// OrderShowClickListener.
		findViewById(R.id.relativeLayout1).setOnClickListener(new OrderShowClickListener(this));

		init();
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 110 with RESULT_OK continues. Every result is still passed to super
		// afterwards.
		if (requestCode == 110 && resultCode == RESULT_OK) {
			startReleaseSingleActivity();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	

	public void dismissDeleIcon(){
		findViewById(R.id.img_del).setVisibility(View.GONE);
	}
	
	void startReleaseSingleActivity(){
		// A missing key reads as false, so without the stored flag the user only sees the toast.
		boolean hasBuyOrder = MainApp.mShard.getBoolean("loginHasShowOrder",false);
		if (!hasBuyOrder) {
			Toast.makeText(this, "暂时还没买商品", Toast.LENGTH_LONG).show();
		} else {
			 start();
		}
	}
	
	void start(){
		// Frees image bitmaps held in memory. System.gc is only a request to the runtime.
		ImageLoader.getInstance().clearMemoryCache(); 
		System.gc(); 
	}
	
	void init() {
		showOrderFragment = new ShowOrderFragment(this,1);
		pager = (ViewPager) findViewById(R.id.pager);
		fgs = new ArrayList<Fragment>();

		// The order of the list sets the page index: orders at 0 and likes at 1, matching the
		// titles set below and the selectPosition check in onResume.
		fgs.add(showOrderFragment);
		fgs.add(new ShowLikeFragment(this,2));

		adapter = new MyPagerAdapter(getSupportFragmentManager(), fgs);
		adapter.setOnReloadListener(new MySingleActivityReloadListener(this));
		pager.setAdapter(adapter);

		indicator  = (PageIndicator) findViewById(R.id.indicator);
		indicator.setViewPager(pager);
		indicator.setOnPageChangeListener(changeListener);
		
		indicator.setTitleText("我的晒单", 0);
		indicator.setTitleText("我的赞", 1);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(selectPosition == 1){
			findViewById(R.id.relativeLayout1).setVisibility(View.GONE);
		}else{
			MainApp.getAppInstance().getSingleList(0, layout_bottom, text_num);
		}
	}
	
	/**
	 * Lets other code trigger the same count refresh that onResume does for page 0.
	 */
	public void setSingleNum(){
		MainApp.getAppInstance().getSingleList(0, layout_bottom, text_num);
	}

	public MyPagerAdapter getAdapter() {
		return adapter;
	}
    
    /**
     * Field initializers run before onCreate, so this listener already exists when init hands it
     * to the indicator.
     */
    ViewPager.OnPageChangeListener changeListener = new PageChangeListener(this);


	public boolean isIschange() {
		return ischange;
	}


	public void setIschange(boolean ischange) {
		this.ischange = ischange;
	}
	
	
}
