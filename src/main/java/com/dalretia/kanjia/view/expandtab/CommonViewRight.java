/*
 * A RelativeLayout that inflates view_common_right and fills its ListView with itemList through a
 * FliterItemAdapter2, whose item clicks go to a CommonRightItemClickListener holding this view. It
 * implements ViewBaseAction, so ExpandTabView calls show before opening it as a popup panel; show
 * and hide are both empty here. reset hands position 0 and no list to the adapter and then
 * redraws. A caller can register an OnSelectListener, which is kept in mOnSelectListener.
 */
package com.dalretia.kanjia.view.expandtab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dalretia.kanjia.R;

import java.util.ArrayList;

public class CommonViewRight extends RelativeLayout implements ViewBaseAction{
	private Context mContext;
	private ListView mListView;
	private FliterItemAdapter2 adapter;
	public CommonViewRight(Context context,ArrayList<String> itemList) {
		super(context);
		// Assigned before init because init passes itemList to the adapter. The two AttributeSet
		// constructors never set it, so their adapter receives null.
		this.itemList = itemList;
		init(context);
	}
	
	public CommonViewRight(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	public CommonViewRight(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}	
	
	ArrayList<String> itemList;

	private void init(Context context) {
		mContext = context;
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_common_right, this,true);
		
		mListView = (ListView) findViewById(R.id.listView);
		adapter = new FliterItemAdapter2(context, itemList,true, true, false);
		mListView.setAdapter(adapter);
		adapter.setOnItemClickListener(new CommonRightItemClickListener(this));
	}
	
	public void reset() {
		adapter.resetSelected(0, null);
		adapter.notifyDataSetChanged();
	}
	
	
	@Override
	public void show() {
		
	}

	@Override
	public void hide() {
		
	}
	
	
	public interface OnSelectListener {
		public void updateIndexValue(int index);
	}
	
	public void setOnSelectListener(OnSelectListener onSelectListener) {
		this.mOnSelectListener = onSelectListener;
	}
	
	OnSelectListener mOnSelectListener;
	
}
