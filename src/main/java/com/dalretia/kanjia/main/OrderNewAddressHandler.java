/*
 * Receives the address-list response for OrderNewActivity. It casts it to AddrlistResponce and
 * passes it to successUserAddress only when the result field equals "1".
 */
package com.dalretia.kanjia.main;

import android.content.Context;

import com.dalretia.kanjia.bean.AddrlistResponce;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;

import org.apache.http.Header;

class OrderNewAddressHandler extends FastJsonHttpResponseHandler
{
	
	final OrderNewActivity activity;
	
	OrderNewAddressHandler(OrderNewActivity activity, Context cxt, Class<?> class1)
	{
		super(cxt, class1);
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, Object responce)
	{
		handleAddressList(statusCode, headers, (AddrlistResponce) responce);
	}
	
	/**地址列表*/
	public void handleAddressList(int statusCode, Header[] headers, AddrlistResponce responce)
	{
		// A null response, or any result other than "1", leaves the activity untouched.
		if (responce == null)
		{
			return;
		}
		
		if (responce.getResult().equals("1"))
		{
			activity.successUserAddress(responce);
		}
		
	}
	
}
