/*
 * Shows a list of addresses, with each row a map read by the keys consignee, address and
 * best_time. CommonAdapter calls buildConvertView and buildHolder only when it has no view to
 * reuse, and calls bindViewData on every display. On each bind, MainApp's change value decides
 * whether the row shows its delete icon or its edit icon. Every icon then gets a new click
 * listener tied to this adapter and the row's position.
 */
package com.dalretia.kanjia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.tools.RequestManager;
import com.dalretia.kanjia.R;
import com.dalretia.kanjia.main.MainApp;
import com.dalretia.kanjia.net.JsonRequest;
import com.dalretia.kanjia.tool.Util;

import java.util.HashMap;
import java.util.List;

public class AddressAdapter extends CommonAdapter<HashMap<String, Object>>{
	int change;
	int flag;
	private int cur_pos;
	ImageView item_check;
	
	public AddressAdapter(Context context, List<HashMap<String, Object>> allList, int currentPosition){
		super(context, allList);
		this.cur_pos = currentPosition;
	}
	
	/**
	 * Caches one row's views. CommonAdapter stores it as the row view's tag and returns it when
	 * that view is reused.
	 */
	public class  ViewHolder{
		TextView  item_name;
		TextView  item_address;
		TextView  item_date;
		ImageView item_icon;
		ImageView item_edit;
		ImageView img_delete;
	}

	/**
	 * Sends a GET that deletes the address with this id. The response is handled by an
	 * AddressRequestListener bound to this adapter, which removes the row once it is deleted.
	 */
	final void del_address(int addrId, Object row) {
		// For addrId 12 the URL is JsonRequest.HOST followed by m=Address&a=del&address_id=12.
		String url = JsonRequest.HOST+"m=Address&a=del&address_id="+addrId;
		RequestManager.getInstance(context).get(url, new AddressRequestListener(this, row), 0);
	}

	@Override
	public View buildConvertView(LayoutInflater inflater, int position) {
		return inflater.inflate(R.layout.address_item, null);
	}

	@Override
	public Object buildHolder(View convertView, int position) {
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.item_icon = (ImageView) (convertView.findViewById(R.id.imageView1));
		viewHolder.item_name = (TextView) (convertView.findViewById(R.id.text_name));
		viewHolder.item_address = (TextView) (convertView.findViewById(R.id.text_address));
		viewHolder.item_date = (TextView) (convertView.findViewById(R.id.text_date));
		viewHolder.item_edit = (ImageView)(convertView.findViewById(R.id.eidt_image));
		viewHolder.img_delete = (ImageView) (convertView.findViewById(R.id.img_delete));
		// This field is overwritten each time a row view is built, so it holds the icon of the
		// most recently built row, not the icon of any chosen position.
		item_check =  viewHolder.item_icon;
		return viewHolder;
	}

	@Override
	public void bindViewData(Object holder, List<HashMap<String, Object>> list, int position){
		ViewHolder viewHolder = (ViewHolder) holder;
		// The listener is replaced on every bind because a reused row view can show a different
		// position than the one it was built for.
		viewHolder.item_icon.setOnClickListener(new AddressCheckListener(this, position));
		// A value of 1 shows the delete icon and hides the edit icon; any other value does the
		// reverse. Both branches set both icons, so a reused row never keeps its old state.
		if(((MainApp)context.getApplicationContext()).getChange() ==1){
			viewHolder.img_delete.setVisibility(View.VISIBLE);
			viewHolder.item_edit.setVisibility(View.GONE);
		} else {
			viewHolder.img_delete.setVisibility(View.GONE);
			viewHolder.item_edit.setVisibility(View.VISIBLE);
		}
		
		// Each map needs non-null values under these three keys, because toString on a missing
		// value throws NullPointerException.
		String name = list.get(position).get("consignee").toString();
		Util.isEmpty(name);
		viewHolder.item_name.setText(list.get(position).get("consignee").toString());
		
		String address = list.get(position).get("address").toString();
		Util.isEmpty(address);
		viewHolder.item_address.setText(list.get(position).get("address").toString());
		
		String date = list.get(position).get("best_time").toString();
		Util.isEmpty(date);
		viewHolder.item_date.setText(list.get(position).get("best_time").toString());
		
		viewHolder.item_edit.setOnClickListener(new AddressDetailClickListener(this, list, position));
		
		viewHolder.img_delete.setOnClickListener(new AddressDeleteClickListener(this, list, position));
	}
	
}
