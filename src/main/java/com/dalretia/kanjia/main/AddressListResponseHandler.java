/*
 * Takes an address-list HTTP response already parsed into an AddrlistResponce and hands it to the
 * owning CartActivity to fill in its address view.
 */
package com.dalretia.kanjia.main;

import android.content.Context;

import com.dalretia.kanjia.bean.AddrlistResponce;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;

import org.apache.http.Header;

class AddressListResponseHandler extends FastJsonHttpResponseHandler {
	final CartActivity activity;
	
	AddressListResponseHandler(CartActivity activity, Context context, Class<?> clazz) {
		super(context, clazz);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int arg0, Header[] arg1, Object response) {
		showAddress(arg0, arg1, (AddrlistResponce) response);
	}

	public void showAddress(int arg0, Header[] arg1, AddrlistResponce responce) {
		// A null or unsuccessful response is dropped silently, so the address view keeps whatever
		// it showed before.
		if (responce != null && responce.success())
			activity.setUserAddressView(responce);
	}
}
