/*
 * Lists filter groups, one row per DataFilter, each showing the group name above a nested grid of
 * its options. Each grid is backed by a FilterGvAdapter that wraps the group's own selectPosition
 * list, and its clicks go to a FilterItemClickListener given this adapter, the row position and
 * that grid adapter. getSelectFilterData later reads the groups' selections back, either as a
 * query fragment or, in attention mode, as one type id.
 */
package com.dalretia.kanjia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.data.DataFilter;
import com.dalretia.kanjia.ui.CustomFilterGridVeiw;

public class FilterLvAdapter extends BaseAdapter {
	private Context context;
	DataFilter dfs[];
	boolean isAttention;
	public FilterLvAdapter(Context context,DataFilter[] dfs,boolean isAttention) {
		this.context = context;
		this.dfs = dfs;
		this.isAttention = isAttention;
		// Clears each group's selected ids and names and selects option 0. The DataFilter objects
		// are shared with the caller, so the caller's copies are reset too.
		for (int i = 0; i < dfs.length; i++) {
			this.dfs[i].selectTypeId.clear();
			this.dfs[i].selectNameForTypeId.clear();
			this.dfs[i].selectPosition.clear();
			this.dfs[i].selectPosition.add(0);
		}
	}
	
	@Override
	public int getCount() {
		return dfs.length;
	}

	@Override
	public Object getItem(int position) {
		return dfs[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		FilterLvHolder filterLvHolder;
		if (convertView == null) {
			filterLvHolder = new FilterLvHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_lv_filter, null);
			filterLvHolder.gridView = (CustomFilterGridVeiw)convertView.findViewById(R.id.item_lv_filter_choose_gv);
			filterLvHolder.label = (TextView)convertView.findViewById(R.id.item_lv_filter_text);
			convertView.setTag(filterLvHolder);
		}else {
			filterLvHolder = (FilterLvHolder)convertView.getTag();
		}
		filterLvHolder.label.setText(dfs[position].name);
		
		// A fresh grid adapter is built on every bind. It shares the group's selectPosition list
		// rather than copying it, so the grid always draws the group's current selection.
		final FilterGvAdapter adapter = new FilterGvAdapter(context,dfs[position].typeName,dfs[position].selectPosition);
		filterLvHolder.gridView.setAdapter(adapter);
		filterLvHolder.gridView.setOnItemClickListener(new FilterItemClickListener(this,position,adapter));
		return convertView;
	}
	
	
	class FilterLvHolder{
		private TextView label;
		private CustomFilterGridVeiw gridView;
	}
	
	
	/**
	 * Outside attention mode, the result is "&attr_type=" with the group types joined by "|",
	 * followed by "&attr_type_id=" with each group's ids joined by "," and the groups joined by
	 * "|". For example, group 0 of type A with ids 1 and 2, plus group 2 of type C with id 5,
	 * gives "&attr_type=A|C&attr_type_id=1,2|5". If no group qualifies, the result is "".
	 */
	public String getSelectFilterData(){
		if(!isAttention){
		StringBuilder type = null;
		StringBuilder typeId = null;
		for (int i = 0; i < dfs.length; i++) {
			// A group is included only if it has a selected id and its first id is not empty.
			if (dfs[i].selectTypeId.size() != 0 && !dfs[i].selectTypeId.get(0).isEmpty()) {
				if (type == null) {
					type = new StringBuilder("&attr_type=");
					typeId = new StringBuilder("&attr_type_id=");
				}
				
				// Index 0 is written with no leading "|". Every other index is prefixed with "|"
				// in both the type list and the id list.
				if(i == 0){
					type.append(dfs[i].type);
					int idcount = dfs[i].selectTypeId.size();
					for (int j = 0; j < idcount; j++) {
						if (j == 0) {
							typeId.append(dfs[i].selectTypeId.get(j)); 
						}else {
							typeId.append("," + dfs[i].selectTypeId.get(j));
						}
					}
					
				}else{
					type.append("|").append(dfs[i].type);
					typeId.append("|");
					int idcount = dfs[i].selectTypeId.size();
					for (int j = 0; j < idcount; j++) {
						if (j == 0) {
							typeId.append(dfs[i].selectTypeId.get(j));
						}else {
							typeId.append("," + dfs[i].selectTypeId.get(j));
						}
					}
				}
			}
		}
		
		
		return type == null ? "" : type.append(typeId).toString();
		}else{
			// Attention mode looks only at the first group and returns the typeId at its first
			// selected position, or "" when nothing is selected.
			String result = "";
            if (dfs[0].selectPosition.size() > 0) {
                result = dfs[0].typeId[dfs[0].selectPosition.get(0)] + "";
            }
            return result;
		}
	}
}
