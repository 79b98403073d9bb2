/*
 * Supplies a grid of filter option labels and draws each cell as selected or unselected, depending
 * on whether its position is in a list of selected positions. The list is held by reference, so a
 * caller that changes it and then refreshes sees the new selection drawn.
 */
package com.dalretia.kanjia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalretia.kanjia.R;

import java.util.List;

public class FilterGvAdapter extends BaseAdapter {
	private String typeName[];
	private Context context;
	/**
	 * Positions of the chosen labels. getSelectPostion hands out this same list, so edits made
	 * through it show on the next redraw.
	 */
	private List<Integer> selecPosition;
	public FilterGvAdapter(Context context,String typename[],List<Integer> selecPosition) {
		this.context = context;
		this.typeName = typename;
		this.selecPosition = selecPosition;
	}
	
	@Override
	public int getCount() {
		return typeName.length;
	}
	
	/**
	 * A null argument keeps the current array or list, and the redraw happens either way.
	 */
	public void updateData(String typeName[],List<Integer> selcPosition){
		if (typeName != null) {
			this.typeName = typeName;
		}
		if (selcPosition != null) {
			selecPosition = selcPosition;
		}
		
		this.notifyDataSetChanged();
	}


	public List<Integer> getSelectPostion(){
		return selecPosition;
	}
	
	@Override
	public Object getItem(int position) {
		return typeName[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FilterGvHolder filterGvHolder;
		if (convertView == null) {
			filterGvHolder = new FilterGvHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_gv_filter, null);
			filterGvHolder.label = (TextView)convertView.findViewById(R.id.item_gv_filter_text);
			convertView.setTag(filterGvHolder);
		}else {
			filterGvHolder = (FilterGvHolder)convertView.getTag();
		}
		
		filterGvHolder.label.setText(typeName[position]);
		
		int selealbCount = selecPosition.size();
		for (int i = 0; i < selealbCount; i++) {
			// A listed position gets the selected background and white text, and any other gets
			// the unselected background and brown text. Setting both states keeps a recycled cell
			// from showing its previous look.
			if (selecPosition.contains(position)) {
				filterGvHolder.label.setBackgroundResource(R.drawable.order_item_bg_sele);
				filterGvHolder.label.setTextColor(context.getResources().getColor(R.color.white));
			}else {
				filterGvHolder.label.setBackgroundResource(R.drawable.order_item_bg_notsele);
				filterGvHolder.label.setTextColor(context.getResources().getColor(R.color.text_brown));
			}	
		}
		
		return convertView;
	}
	
	
	class FilterGvHolder{
		private TextView label;
	}

}
