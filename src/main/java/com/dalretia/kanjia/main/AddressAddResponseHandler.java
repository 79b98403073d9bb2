/*
 * Handles the server's reply to adding an address for UserAddrDetailActivity. The parsed reply is
 * cast to BaseResponce. On success its data becomes the activity's address_id, and then the
 * activity refreshes its detail. Any non-null reply ends in a short toast.
 */
package com.dalretia.kanjia.main;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.bean.BaseResponce;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;

import org.apache.http.Header;

class AddressAddResponseHandler extends FastJsonHttpResponseHandler {
	final UserAddrDetailActivity activity;

	AddressAddResponseHandler(UserAddrDetailActivity activity, Context context, Class clas, Dialog dialog) {
		super(context, clas, dialog);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, Object response) {
		BaseResponce responce = (BaseResponce) response;
		handleAddressAdded(statusCode, headers, responce);
	}

	/**
	 * A null reply is dropped with no toast. address_id is stored before updateAddressDetail runs,
	 * so the refresh already sees the new id.
	 */
	public void handleAddressAdded(int statusCode, Header[] headers, BaseResponce responce) {
		if (responce != null) {
			if (responce.success()) {
				activity.address_id = responce.getData();
				activity.updateAddressDetail();
			}
			// A refused add shows the server's message.
			Toast.makeText(activity.context, responce.success() ? activity.getString(R.string.img_save_ok) : responce.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
}
