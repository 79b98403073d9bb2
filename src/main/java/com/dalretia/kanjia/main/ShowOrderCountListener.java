/*
 * Request listener that reads data.totals from a count reply. When the total is above zero, it
 * caches the whole reply in MainApp and sets the loginHasShowOrder preference to true, the flag
 * that the deliver and release buttons check.
 */
package com.dalretia.kanjia.main;

import com.loopj.android.http.tools.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

 class ShowOrderCountListener implements RequestListener {

     final ShowMyOrderActivity activity;

    ShowOrderCountListener(ShowMyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(int count, int average, int progress) {

    }

    @Override
    public void onCompleted(int code, JSONObject data, String msg, int count) {
        try {
            // A missing data object or totals key throws JSONException, which is printed and
            // leaves both the cache and the flag unchanged.
            int totals=data.getJSONObject("data").getInt("totals");
            if(totals>0){
                MainApp.getAppInstance().setShowJSONObjectTmp(data);
                // This is the only write shown, and it only ever sets the flag to true, never
                // clearing it when totals is zero.
                MainApp.mShard.edit().putBoolean("loginHasShowOrder", true).commit();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
