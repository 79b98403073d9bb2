/*
 * Fills UserAddrDetailActivity from the JSON address record the server returns. Only when "result"
 * is 1 are the fields read out of "data", copied into the activity and its five edit texts, and
 * the region ids kept for later edits. A missing key or wrong type throws JSONException, which is
 * only printed, so fields set before the failing key stay set.
 */
package com.dalretia.kanjia.main;

import android.app.Dialog;

import com.dalretia.kanjia.net.JsonHttpResponseHandler;
import com.dalretia.kanjia.tool.Util;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class AddressDetailResponseHandler extends JsonHttpResponseHandler {
	final UserAddrDetailActivity activity;

	AddressDetailResponseHandler(UserAddrDetailActivity activity, Dialog dialog) {
		super(dialog);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		try {
			if (response != null) {
				if (response.getInt("result") == 1) {
					JSONObject object = response.getJSONObject("data");
					activity.consignee = object.getString("consignee").toString();
					String cityText = object.getString("cityText").toString();
					// An empty city text becomes "", so the joined district string runs straight
					// from province to district; e.g. "A" + "" + "C" gives "AC".
					if (Util.isEmpty(cityText)) {
						cityText = "";
					}
					activity.olddistrict = object.getString("provinceText").toString() + cityText + object.getString("districtText").toString();
					activity.address = object.getString("address").toString();
					activity.mobile = object.getString("mobile").toString();
					activity.best_time = object.getString("bestTime").toString();
					activity.editText1.setText(activity.consignee);
					activity.editText2.setText(activity.olddistrict);
					activity.editText3.setText(activity.address);
					activity.editText4.setText(activity.mobile);
					activity.editText5.setText(activity.best_time);
					activity.province = object.getInt("province");
					activity.city = object.getInt("city");
					// district is read with get(...).toString() rather than getInt, so it stays a
					// string whatever its JSON type.
					activity.district = object.get("district").toString();
					activity.set_default = object.getInt("default");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
