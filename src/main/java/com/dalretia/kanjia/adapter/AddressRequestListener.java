/*
 * Built once per delete request, holding the adapter and the row object to drop; onStart and
 * onProgress do nothing, so all work happens in onCompleted. A null reply skips everything,
 * including the redraw.
 */
package com.dalretia.kanjia.adapter;

import android.widget.Toast;

import com.loopj.android.http.tools.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the server message after an address delete, takes the row out once the server confirms
 * it, and redraws the list.
 */
class AddressRequestListener implements RequestListener {

    final AddressAdapter adapter;
    /**
     * Typed as Object, so the remove call below always takes the remove(Object) overload and
     * matches by equals, never by index.
     */
    private final Object row;

    AddressRequestListener(AddressAdapter adapter, Object row) {
        this.adapter = adapter;
        this.row = row;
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

                // A missing "message" or "result" key throws JSONException, which is printed, and
                // the removal and redraw are both skipped.
                Toast.makeText(adapter.context, json.getString("message"), Toast.LENGTH_SHORT).show();
                if (json.getInt("result") == 1) {
                    adapter.getListData().remove(row);
                }
                // Runs whether or not result was 1, so a refused delete still redraws the
                // unchanged list.
                adapter.notifyDataSetChanged();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
