/*
 * Takes the cart item response parsed into a CartItemResponce and passes it to
 * CartActivity.updateCartView when it reports success. Failures go unchanged to the base handler.
 */
package com.dalretia.kanjia.main;

import android.content.Context;

import com.dalretia.kanjia.bean.CartItemResponce;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;

import org.apache.http.Header;

class CartItemResponseHandler extends FastJsonHttpResponseHandler {
	final CartActivity activity;
	
	CartItemResponseHandler(CartActivity activity, Context context, Class<?> clazz) {
		super(context, clazz);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int arg0, Header[] arg1, Object response) {
		handleCartItem(arg0, arg1, (CartItemResponce) response);
	}

	@Override
	public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
		super.onFailure(arg0, arg1, arg2, arg3);
	}

	public void handleCartItem(int arg0, Header[] arg1, CartItemResponce responce) {
		// There is no null check here, so a null response throws instead of being ignored.
		if (responce.success())
			activity.updateCartView(responce);
	}
}
