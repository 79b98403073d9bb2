/*
 * Receives the address list reply and fills the address list screen. It hides the progress view,
 * then for a non-null reply shows the bottom bar. When totals is 0 it shows the empty text, hides
 * the manage button and clears the adapter. When result is "1", it turns each data entry into a
 * map, appends the map to addressList and installs a new AddressAdapter over that list.
 */
package com.dalretia.kanjia.main;

import android.view.View;

import com.loopj.android.http.tools.RequestListener;
import com.dalretia.kanjia.R;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AddressListRequestListener implements RequestListener
{
    final UserAddrsActivity	activity;
    private final View		progressview;

    AddressListRequestListener(UserAddrsActivity activity, View progressview)
    {
        this.activity = activity;
        this.progressview = progressview;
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
        // The progress view is hidden before the null check, so it also goes away when the request
        // returns nothing.
        progressview.setVisibility(View.GONE);
        if (object != null)
        {
            try
            {
                activity.findViewById(R.id.layout_bottom).setVisibility(View.VISIBLE);
                // A missing totals or result key throws JSONException, which is printed below and
                // leaves the list unchanged.
                if (object.getInt("totals") == 0)
                {
                    activity.text_no.setVisibility(View.VISIBLE);
                    activity.text_manage.setVisibility(View.GONE);
                    activity.listview.setAdapter(null);
                }
                else
                {
                    activity.text_no.setVisibility(View.GONE);
                    // When totals is nonzero but result is not "1", only the empty text is hidden
                    // and no adapter is set.
                    if ("1".equals(object.getString("result")))
                    {
                        JSONArray array = object.getJSONArray("data");
                        HashMap<String, Object> map = null;
                        JSONObject jsonobj = null;
                        for (int i = 0; i < array.length(); i++)
                        {
                            // The reply's camelCase keys are stored under the snake_case names the
                            // other listeners read, for example addressId as address_id and
                            // bestTime as best_time.
                            map = new HashMap<String, Object>();
                            jsonobj = array.getJSONObject(i);
                            map.put("address_id", jsonobj.getString("addressId"));
                            map.put("user_id", jsonobj.getString("userId"));
                            map.put("consignee", jsonobj.getString("consignee"));
                            map.put("province", jsonobj.getString("province"));
                            map.put("city", jsonobj.getString("city"));
                            map.put("district", jsonobj.getString("district"));
                            map.put("province_text", jsonobj.getString("provinceText"));
                            map.put("city_text", jsonobj.getString("cityText"));
                            map.put("district_text", jsonobj.getString("districtText"));
                            map.put("address", jsonobj.getString("address"));
                            map.put("mobile", jsonobj.getString("mobile"));
                            map.put("best_time", jsonobj.getString("bestTime"));
                            map.put("default", jsonobj.getString("default"));
                            // Any entry whose default parses to 1 sets defautAddressId, so with
                            // several the last one wins. A non-numeric value throws
                            // NumberFormatException, which the JSONException catch does not
                            // handle.
                            if (1 == Integer.valueOf(jsonobj.getString("default").toString()))
                            {
                                activity.defautAddressId = jsonobj.getString("addressId");
                            }
                            // Rows are appended to the existing addressList, so anything already
                            // in it stays ahead of this reply's rows.
                            activity.addressList.add(map);
                        }

                        activity.addsAdapter = activity.new AddressAdapter(activity.context, activity.addressList);
                        activity.listview.setAdapter(activity.addsAdapter);
                        // The manage button stays hidden when the screen was opened with isOrder.
                        if (!activity.getIntent().getBooleanExtra("isOrder", false))
                        {
                            activity.text_manage.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
    }
}
