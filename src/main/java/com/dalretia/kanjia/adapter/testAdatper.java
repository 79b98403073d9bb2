/*
 * Minimal CommonAdapter over maps that fills in its three hooks: inflate the address_item layout,
 * keep its text_name view in a holder, and write each row's text there.
 */
package com.dalretia.kanjia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalretia.kanjia.R;

import java.util.HashMap;
import java.util.List;

public class testAdatper extends CommonAdapter<HashMap<String, Object>> {
	public testAdatper(Context context,List<HashMap<String, Object>> addressList) {
		super(context, addressList);
	}



	@Override
	public View buildConvertView(LayoutInflater layoutInflater, int position) {
		// With a null parent, any layout parameters on the row's root element are not applied.
		return layoutInflater.inflate(R.layout.address_item, null);
	}

	@Override
	public Object buildHolder(View convertView, int position) {
		ItemViewHolder viewHolder = new ItemViewHolder();
		viewHolder.nameText = (TextView) convertView.findViewById(R.id.text_name);
		return viewHolder;
	}

	@Override
	public void bindViewData(Object holder, List<HashMap<String, Object>> addressList, int position) {
		final ItemViewHolder viewHolder = (ItemViewHolder) holder;
		// The whole map goes through toString, so the name field shows every key and value of the
		// row.
		viewHolder.nameText.setText(addressList.get(position).toString());
	}
	
	private static class ItemViewHolder {
		TextView nameText;
	}
}
