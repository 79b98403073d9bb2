/*
 * Shows the right-hand column of category entries and colours the one entry that was last chosen.
 * updateData swaps in the entries for a left group and remembers that group in
 * selectLeftPositionTem. updateSelectPositon then commits that group together with the tapped
 * right position. An entry is highlighted only when the group now shown equals the committed group
 * and its position equals the committed right position. Browsing another left group therefore
 * shows no highlight until an entry in it is tapped.
 */
package com.dalretia.kanjia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.data.DataClassify;

//3级列表
public class CassifyRightAdapter extends BaseAdapter{
	//当前的选中的itemButton的position,和下标
	private int selectLeftPosition,selectRightPosition,selectLeftPositionTem;
	//右边的按钮组
	private DataClassify[] dataClassify;
	private Context context;

	/**
	 * selectLeftPositionTem starts at 0 until updateData runs. Before then, a highlight appears
	 * only if selectPosition is 0.
	 */
	public CassifyRightAdapter(DataClassify[] dataClassify,Context context,int selectPosition,int selectRightPosition) {
		this.selectLeftPosition = selectPosition;
		this.selectRightPosition = selectRightPosition;
		this.dataClassify = dataClassify;
		this.context = context;
	}
	
	/**
	 * This reads selectLeftPositionTem, so updateData for the shown group must come before this
	 * call.
	 */
	public void updateSelectPositon(int position){
		this.selectLeftPosition = selectLeftPositionTem;
		this.selectRightPosition = position;
		notifyDataSetChanged();
	}
	
	public void updateData(DataClassify[] dataClassify,int selectPositionTem){
		this.dataClassify = dataClassify;
		this.selectLeftPositionTem = selectPositionTem;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return dataClassify.length;
	}

	@Override
	public Object getItem(int position) {
		return  dataClassify[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CassifyItemHolder itemHolder;
		// A new row view is inflated only when there is none to reuse. Otherwise its holder is
		// read back from the tag.
		if( null == convertView){
			itemHolder = new CassifyItemHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_search_classify, null);
			itemHolder.contentText = (TextView)convertView.findViewById(R.id.item_search_classify_content);
			itemHolder.contentText = (TextView)convertView.findViewById(R.id.item_search_classify_content);
			itemHolder.lineView = (View)convertView.findViewById(R.id.item_search_classify_line);
			convertView.setTag(itemHolder);
		}else{
			itemHolder = (CassifyItemHolder)convertView.getTag();
		}
		
		itemHolder.contentText.setText(dataClassify[position].catName);
		//设置颜色
		//如果当前的左右列表是选中的点击，展示选中背景色
		if(selectLeftPositionTem == selectLeftPosition && selectRightPosition == position){
			itemHolder.contentText.setTextColor(Color.parseColor("#ef485a"));
			itemHolder.lineView.setBackgroundColor(Color.parseColor("#ef485a"));
		}else{
			itemHolder.contentText.setTextColor(Color.parseColor("#3e3e3e"));
			itemHolder.lineView.setBackgroundColor(Color.parseColor("#d4d4d4"));
		}
		
		//当子目录到达最底部的时候，屏蔽掉当前的下划线
		if(position == dataClassify.length - 1){
			itemHolder.lineView.setVisibility(View.INVISIBLE);
		}else{
			itemHolder.lineView.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
	
	class CassifyItemHolder{
		//分类的内容
		private TextView contentText;
		private View lineView;
	}

}
