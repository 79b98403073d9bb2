/*
 * Handles a tap on an address row. It records the row as the activity's current position and
 * default id, then sends an Address edit request that saves the row's fields with default set to
 * 1. The reply goes to AddressEditRequestListener, which gets this listener and the position so it
 * can read the same row.
 */
package com.dalretia.kanjia.main;

import android.view.View;
import android.widget.AdapterView;

import com.loopj.android.http.tools.RequestManager;
import com.dalretia.kanjia.net.JsonRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

class AddressItemClickListener implements AdapterView.OnItemClickListener
{
    final UserAddrsActivity	activity;

    AddressItemClickListener(UserAddrsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {

        // The position is stored and the adapter redrawn before the request is sent, without
        // waiting for the reply.
        activity.isrefchecked = false;
        activity.cur_pos = position;
        activity.addsAdapter.notifyDataSetChanged();

        HashMap<String, Object> map = activity.addressList.get(position);
        activity.defautAddressId = (String) map.get("address_id");

        StringBuilder urlBuffer = new StringBuilder();

        // Each map value goes through enc. Country and default are fixed at 1, and user_id is
        // appended without encoding.
        urlBuffer.append(JsonRequest.HOST).append("m=Address&a=edit").append("&address_id=").append(enc(map.get("address_id")))
                .append("&user_id=").append(MainApp.getAppInstance().getUser_id()).append("&consignee=").append(enc(map.get("consignee")))
                .append("&country=").append(1).append("&province=").append(enc(map.get("province"))).append("&city=").append(enc(map.get("city")))
                .append("&district=").append(enc(map.get("district"))).append("&address=").append(enc(map.get("address")))
                .append("&zipcode=").append(enc(map.get("zipcode"))).append("&mobile=").append(enc(map.get("mobile")))
                .append("&best_time=").append(enc(map.get("best_time"))).append("&default=").append(1);

        RequestManager.getInstance(activity.context).get(urlBuffer.toString(), null, new AddressEditRequestListener(this, position), false, 0);
    }

    /**
     * URL-encodes String.valueOf(value) as UTF-8, so a null value is sent as the text null. If the
     * charset is refused, the raw text is returned.
     */
    private static String enc(Object value)
    {
        try
        {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            return String.valueOf(value);
        }
    }
}
