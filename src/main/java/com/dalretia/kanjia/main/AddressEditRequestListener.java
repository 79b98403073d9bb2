/*
 * Receives the reply to the set-default edit sent when an address row is tapped. On a non-null
 * reply it reads that row from addressList by the stored position and packs the consignee, the
 * joined full address, the mobile and the delivery time into a string array. It returns the array
 * with the address id as the activity result, and it closes the screen only when the screen was
 * opened with isOrder.
 */
package com.dalretia.kanjia.main;

import android.app.Activity;
import android.content.Intent;

import com.loopj.android.http.tools.RequestListener;
import com.dalretia.kanjia.tool.Util;

import java.util.HashMap;

import org.json.JSONObject;

class AddressEditRequestListener implements RequestListener
{
    final AddressItemClickListener	parent;
    private final int			position;

    AddressEditRequestListener(AddressItemClickListener parent, int position)
    {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onStart()
    {

    }

    @Override
    public void onProgress(int progress, int max, int responseId)
    {

    }

    @Override
    public void onCompleted(int responseId, JSONObject object, String server, int responseType)
    {
        if (object != null)
        {
            try
            {
                Intent intent = new Intent();
                HashMap<String, Object> map = parent.activity.addressList.get(position);

                // A missing city_text key makes toString throw, which the catch below prints. A
                // value that Util.isEmpty reports as empty is replaced by an empty string before
                // joining.
                String city = map.get("city_text").toString();
                if (Util.isEmpty(city))
                {
                    city = "";
                }
                // The second element joins the parts with no separator: province A, city B,
                // district C and address D give ABCD.
                String[] addressInfo = new String[] { (String) map.get("consignee"),
                        map.get("province_text") + city + map.get("district_text") + map.get("address"), (String) map.get("mobile"),
                        (String) map.get("best_time") };
                intent.putExtra("addressId", (String) map.get("address_id"));
                intent.putExtra("addressInfo", addressInfo);

                // 返回Intent
                parent.activity.setResult(Activity.RESULT_OK, intent);

                if (parent.activity.getIntent().getBooleanExtra("isOrder", false))
                {
                    parent.activity.finish();
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
