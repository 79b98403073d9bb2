/*
 * Handles the reply to a favourite deletion. Only onCompleted does anything: it shows the server's
 * message as a toast and redraws the adapter, reached through the click listener that sent the
 * request.
 */
package com.dalretia.kanjia.adapter;

import android.widget.Toast;

import com.loopj.android.http.tools.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class FavDeleteResponseListener implements RequestListener {
    final FavDeleteClickListener parent;

    FavDeleteResponseListener(FavDeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(int progress, int max, int id) {

    }

    @Override
    public void onCompleted(int statusCode, JSONObject response, String msg, int id) {
        // A null response does nothing. A missing message key throws JSONException, which is only
        // printed, so no toast or redraw happens.
        if (response != null) {
            try {
                String message = response.getString("message");
                Toast.makeText(parent.adapter.context, message, Toast.LENGTH_SHORT)
                        .show();
                parent.adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
