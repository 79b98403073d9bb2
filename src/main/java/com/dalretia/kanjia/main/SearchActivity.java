/*
 * Runs the overall search screen: a keyword box, a search button and a radio group that switches
 * the lower panel between a brand wall and a category browser. onCreate shows BrandWallFragment
 * first. SearchClassifyFragment is created on its first selection and reused after that. A typed
 * keyword is checked with SearchResultListFragment.isLetterDigitOrChinese and, if it passes, opens
 * SpecialGoodsActivity in search mode.
 */
package com.dalretia.kanjia.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.tool.Util;
import com.dalretia.kanjia.ui.SearchTextView;

/**
 * 整体搜索
 */
public class SearchActivity extends BaseActivity implements TextWatcher, View.OnClickListener, RadioGroup.OnCheckedChangeListener {
	private SearchTextView autoTv;
	private TextView searchTv;
	private RadioGroup brandRg;
	Context context;

	/**
	 * Static, so it is shared by every instance and reassigned on each onCreate.
	 */
	private static FragmentManager fm;
	
	private BrandWallFragment brandWallFragment;
	private SearchClassifyFragment searchClassifyFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search);
		initview();
		initListener();
		context = this;
		fm = getSupportFragmentManager();
		brandWallFragment = new BrandWallFragment();
		initFragment(brandWallFragment);
		
	}

	private void initview() {
		autoTv = (SearchTextView) findViewById(R.id.auto_complete_tv);
		searchTv = (TextView) findViewById(R.id.text_search);
		brandRg = (RadioGroup) findViewById(R.id.search_brand_rg);
	}

	private void initListener() {
		setOnClick(new View[] { searchTv });
		setOnClick(new int[] { R.id.img_back, });
		 brandRg.setOnCheckedChangeListener(this);
		
		
	}
	

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (autoTv.getText().toString().equals("")) {

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			finish();
			break;
		case R.id.text_search:
			// The keyboard is hidden before the keyword is checked; input that is blank after
			// trimming does nothing.
			Util.hidekeyboard(this, autoTv);
			if (!Util.isEmpty(autoTv.getText().toString().trim())) {
				wordSearch(autoTv.getText().toString().trim());
			}

			break;
		default:
			break;
		}

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.search_brand:
			changeFragment(brandWallFragment);
			break;
		case R.id.search_classify:
			// Built lazily once and then reused, so switching back returns the same instance; the
			// brand wall is created in onCreate.
			if(searchClassifyFragment==null){
				searchClassifyFragment= new SearchClassifyFragment();
			}
			changeFragment(searchClassifyFragment);
			break;

		default:
			break;
		}
	}
	
	/**
	 * isFirst has no effect, so both overloads replace whatever is in R.id.fragment.
	 * commitAllowingStateLoss avoids an exception when the switch happens after the state has been
	 * saved, but the change may then be lost on restore.
	 */
	public void changeFragment(Fragment newFragment, boolean isFirst) {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.fragment, newFragment);
		ft.commitAllowingStateLoss();
	}
	
	public void changeFragment(Fragment newFragment) {
		changeFragment(newFragment, false);
	}
	
	public void initFragment(Fragment newFragment) {
		changeFragment(newFragment, true);
	}

	/**
	 * Invalid text only shows a toast. Valid text, e.g. "abc", opens SpecialGoodsActivity with
	 * fromType "search", word "abc", isBrand false and the fixed title "商品".
	 */
	private void wordSearch(String word) {
		if (!SearchResultListFragment.isLetterDigitOrChinese(word)) {
			Toast.makeText(this, getString(R.string.input_wrong_agagin_input),Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent(this, SpecialGoodsActivity.class);
			intent.putExtra("fromType", "search");
			intent.putExtra("word", word);
			intent.putExtra("SpecialGoodsActivity_isBrand", false);
			intent.putExtra("SpecialGoodsActivity_title", "商品");
			startActivity(intent);
		}
	}
}
