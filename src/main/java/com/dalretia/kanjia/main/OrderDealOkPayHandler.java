/*
 * Copies the pay-result response into OrderDealOkActivity. onSuccess casts the parsed object and
 * hands it to handlePayResult, which stores the order fields, rebuilds mlists as one map per goods
 * entry, and ends by calling setview with the order number, count, consignee and price.
 */
package com.dalretia.kanjia.main;

import android.content.Context;

import com.dalretia.kanjia.bean.PayResultResponce;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

class OrderDealOkPayHandler extends FastJsonHttpResponseHandler
{
	final OrderDealOkActivity activity;
	
	OrderDealOkPayHandler(OrderDealOkActivity activity, Context cxt, Class<?> class1)
	{
		super(cxt, class1);
		this.activity = activity;
	}
	
	/**
	 * The cast assumes PayResultResponce was the class given to the constructor.
	 */
	@Override
	public void onSuccess(int statusCode, Header[] headers, Object responce)
	{
		handlePayResult(statusCode, headers, (PayResultResponce) responce);
	}
	
	
	/**处理支付结果返回的数据*/
	public void handlePayResult(int statusCode, Header[] headers, PayResultResponce responce)
	{
		// Null or failed responses return early, leaving the activity's fields and view unchanged.
		if(responce == null || !responce.success() )
		{
			return;
		}
		
		activity.order_no = responce.getData().getOrderNo();
		activity.order_num = responce.getData().getNum();
		activity.order_person = responce.getData().getConsignee();
		activity.order_price = responce.getData().getGoodsPrice();
		activity.bg_img = responce.getData().getBgImg();
		activity.cartoon_img = responce.getData().getCartoonImg();
		activity.anim_icon = responce.getData().getAnimIcon();
		activity.myWealth = responce.getData().getMyWealth();
		
		ArrayList<PayResultResponce.PayResultData.Goods> goods =(ArrayList<PayResultResponce.PayResultData.Goods>) responce.getData().getGoods();
		
		// Both lists are replaced rather than appended to, so repeated results do not pile up.
		activity.imgs_url = new ArrayList<String>();
		activity.mlists = new ArrayList<Map<String, Object>>();
		for(int i=0; i<goods.size(); i++)
		{
			PayResultResponce.PayResultData.Goods item = goods.get(i);
			// These keys must match those read back by OrderDealOkShareItemListener: id, name,
			// price, img and shareUrl.
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("id", item.getGoodId());
			map.put("name", item.getName());
			map.put("price", item.getPrice());
			map.put("img", item.getAlbum().getImg120url());
			map.put("shareUrl", item.getShareUrl());
			activity.mlists.add(map);
		}
		activity.setview(activity.order_no, activity.order_num, activity.order_person, activity.order_price);		
	}
}
