package com.dalretia.kanjia.adapter;

import android.widget.Toast;

import com.loopj.android.http.tools.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the server message after an address request and redraws the list.
 */
class AddressRequestListener implements RequestListener {

    final AddressAdapter adapter;

    AddressRequestListener(AddressAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(int progress, int total, int requestCode) {

    }

    @Override
    public void onCompleted(int responseCode, JSONObject json, String rawResult, int requestCode) {

        if (json != null) {
            try {

                // A duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(adapter.context, json.getString("message"), Toast.LENGTH_SHORT).show();
                adapter.notifyDataSetChanged();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
