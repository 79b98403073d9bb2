/*
 * Handles a tap in the share list dialog. It stores the position in cur_pos, closes the dialog,
 * fills a DataGoods from the matching mlists map and opens a ShareDialog for it.
 */
package com.dalretia.kanjia.main;

import android.view.View;
import android.widget.AdapterView;

import com.dalretia.kanjia.data.DataGoods;
import com.dalretia.kanjia.data.ShareDialog;
import com.dalretia.kanjia.ui.CustomDialog;

class OrderDealOkShareItemListener implements AdapterView.OnItemClickListener
{
	final OrderDealOkActivity activity;
	private final CustomDialog dialog;
	
	OrderDealOkShareItemListener(OrderDealOkActivity activity, CustomDialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3)
	{
		activity.cur_pos = pos;
		dialog.dismiss();
		DataGoods goods = new DataGoods();
		goods.gsId = activity.mlists.get(pos).get("id").toString();
		goods.gsName = activity.mlists.get(pos).get("name").toString();
		// Price is stored as an object and re-parsed from its string form, so a stored 12.5
		// becomes 12.5f.
		goods.gsLowPrice = Float.parseFloat((activity.mlists.get(pos).get("price").toString()));
		goods.gsImgSmallUrl = activity.mlists.get(pos).get("img").toString();
		goods.shareUrl = activity.mlists.get(pos).get("shareUrl").toString();
		
		new ShareDialog(activity, false, 0, null, goods, null,  3, null);
	}
}
