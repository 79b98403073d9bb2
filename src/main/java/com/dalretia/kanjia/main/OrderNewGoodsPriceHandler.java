/*
 * Handles the latest-goods-price response for OrderNewActivity. A successful response sets canSele
 * back to true. When isCorrelation is set, it also replaces dops with the response's activities
 * and calls updatePromotion. A failed request sets canSele too, before the base failure handling
 * runs.
 */
package com.dalretia.kanjia.main;

import android.content.Context;

import com.dalretia.kanjia.bean.GoodsPriceResponce;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;

import org.apache.http.Header;

class OrderNewGoodsPriceHandler extends FastJsonHttpResponseHandler
{
	final OrderNewActivity activity;
	
	OrderNewGoodsPriceHandler(OrderNewActivity activity, Context cxt, Class<?> class1)
	{
		super(cxt, class1);
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, Object responce)
	{
		handleGoodsPrice(statusCode, headers, (GoodsPriceResponce) responce);
	}
	
	@Override
	public void onFailure(int arg0, Header[] arg1, String arg2,
		Throwable arg3)
	{
		activity.canSele = true;
		super.onFailure(arg0, arg1, arg2, arg3);
	}
	
	/**获取商品最新 返回数据*/
	public void handleGoodsPrice(int statusCode, Header[] headers, GoodsPriceResponce responce)
	{
		// A null or unsuccessful response changes nothing, so canSele keeps its earlier value.
		if(responce != null && responce.success())
		{
			activity.canSele = true;
			if (activity.isCorrelation)
			{
				if (activity.dops != null)
				{
					activity.dops.clear();
					activity.dops.addAll(responce.getActivitys());
				}
				activity.updatePromotion();
			}
		}
	}
	
}
