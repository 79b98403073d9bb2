/*
 * Callback for the favorites list request. It hides the loading view, then either shows the empty
 * state when totals is 0 or rebuilds the activity's favlist from the data array and installs a
 * fresh FavAdapter. Each JSON entry becomes a FavData holding ids, name, thumbnail, price, status,
 * optional color and size, and a goods item parsed by ParseJsonData. Page info is stored in the
 * shared info object, which ConfirmCancelFavListener later reads by position.
 */
package com.dalretia.kanjia.main;

import android.view.View;

import com.loopj.android.http.tools.RequestListener;
import com.dalretia.kanjia.adapter.FavAdapter;
import com.dalretia.kanjia.data.FavData;
import com.dalretia.kanjia.data.ParseJsonData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FavListRequestListener implements RequestListener {
    private final View view;
    final FavActivity activity;

    FavListRequestListener(FavActivity  activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    public void onStart() {
    }

    public void onProgress(int byteCount, int totalSize, int headerCount) {
    }

    public void onCompleted(int requestCode, JSONObject jsonData, String error_msg, int totals) {
        // The view is hidden before any parsing, so it disappears even for a null reply or a parse
        // error.
        view.setVisibility(View.GONE);
        try {
            // totals is checked before result, so an empty list shows text_no whatever result
            // holds; a null reply falls through both branches and leaves the list as it was.
            if (jsonData != null
                    && jsonData.getInt("totals") == 0) {
                activity.text_no.setVisibility(View.VISIBLE);
                activity.text_manage.setVisibility(View.GONE);
                activity.listView.setAdapter(null);
            } else if (jsonData != null
                    && jsonData.getInt("result") == 1) {
                activity.info.setResult(jsonData.getString("result"));
                activity.info.setNowpage(jsonData.getString("nowpage"));
                activity.info.setTotals(jsonData.getString("totals"));
                activity.info.setFlag(0);
                FavData tempItem;
                // A new list replaces the old one rather than appending, so the adapter shows only
                // this reply's entries.
                activity.favlist = new ArrayList<FavData>();
                JSONArray dataJson = jsonData.getJSONArray("data");
                for (int i = 0; i < dataJson.length(); i++) {
                    tempItem = new FavData();
                    JSONObject objineritem = dataJson.getJSONObject(i);
                    tempItem.setCollect_id(objineritem.getString("collectId"));
                    tempItem.setGoods_id(objineritem.getString("goodsId"));
                    tempItem.setUser_id(objineritem.getString("userId"));

                    tempItem.setGood_name(objineritem.getString("name"));
                    tempItem.setGood_thumb(objineritem.getString("img120url"));
                    tempItem.setPrice(objineritem.getString("crazyPrice"));
                    tempItem.setStatus_text(objineritem.getString("statusText"));
                    // attr is optional: when it is missing, jsonObject stays null, the two lookups
                    // below throw, and their catch blocks swallow this, leaving color and size
                    // unset.
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = objineritem.getJSONObject("attr");
                    } catch (JSONException e) {
                    }
                    try {
                        tempItem.setAttr_color(jsonObject.getString("color"));
                    } catch (Exception e) {
                    }
                    try {
                        tempItem.setAttr_skuSize(jsonObject.getString("skuSize"));
                    } catch (Exception e) {
                    }
                    tempItem.dsg = ParseJsonData.parseDataGoodsItem(objineritem);
                    activity.favlist.add(tempItem);
                }

                activity.info.setData(activity.favlist);
                activity.favAdapter = new FavAdapter(activity,
                        activity.info.getData(), activity.text_no, activity.text_manage);
                activity.listView.setAdapter(activity.favAdapter);

                activity.text_manage.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
