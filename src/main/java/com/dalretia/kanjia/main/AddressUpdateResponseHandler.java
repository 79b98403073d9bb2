/*
 * Handles the server's reply to saving an existing address. A successful reply makes
 * UserAddrDetailActivity refresh its detail, and any non-null reply, success or not, toasts the
 * server's message. A null reply does nothing.
 */
package com.dalretia.kanjia.main;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import com.dalretia.kanjia.bean.BaseResponce;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;

import org.apache.http.Header;

class AddressUpdateResponseHandler extends FastJsonHttpResponseHandler {
	final UserAddrDetailActivity activity;

	AddressUpdateResponseHandler(UserAddrDetailActivity activity, Context context, Class clas, Dialog dialog) {
		super(context, clas, dialog);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, Object response) {
		BaseResponce responce = (BaseResponce) response;
		handleAddressUpdated(statusCode, headers, responce);
	}

	/**
	 * Unlike the add handler, address_id is left unchanged here.
	 */
	public void handleAddressUpdated(int statusCode, Header[] headers, BaseResponce responce) {
		if (responce != null) {
			if (responce.success()) {
				activity.updateAddressDetail();
			}
			Toast.makeText(activity.context, responce.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
}
