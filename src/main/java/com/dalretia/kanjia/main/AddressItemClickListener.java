package com.dalretia.kanjia.main;

import android.view.View;
import android.widget.AdapterView;

import com.loopj.android.http.tools.RequestManager;
import com.dalretia.kanjia.net.JsonRequest;

import java.util.HashMap;

/**
 * Picking an address sends it to the server as the new default and marks the row as selected.
 */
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

        activity.isrefchecked = false;
        // The selected row is set before the refresh, so the adapter draws it straight away.
        activity.cur_pos = position;
        activity.addsAdapter.notifyDataSetChanged();

        HashMap<String, Object> map = activity.addressList.get(position);
        activity.defautAddressId = (String) map.get("address_id");

        StringBuilder urlBuffer = new StringBuilder();

        // Every field of the row is sent again with default=1, so the edit request leaves all
        // fields as they were except the default flag.
        urlBuffer.append(JsonRequest.HOST).append("m=Address&a=edit").append("&address_id=").append(map.get("address_id"))
                .append("&user_id=").append(MainApp.getAppInstance().getUser_id()).append("&consignee=").append(map.get("consignee"))
                .append("&country=").append(1).append("&province=").append(map.get("province")).append("&city=").append(map.get("city"))
                .append("&district=").append(map.get("district")).append("&address=").append(map.get("address"))
                .append("&zipcode=").append(map.get("zipcode")).append("&mobile=").append(map.get("mobile"))
                .append("&best_time=").append(map.get("best_time")).append("&default=").append(1);

        RequestManager.getInstance(activity.context).get(urlBuffer.toString(), null, new AddressEditRequestListener(this, position), false, 0);
    }
}
