/*
 * Request callback for deleting a favorite: it reads result and message from the reply, clears and
 * reloads the favorites list when result is 1, and shows the server message in both cases.
 */
package com.dalretia.kanjia.main;

import android.widget.Toast;

import com.loopj.android.http.tools.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteFavRequestListener implements RequestListener {
    final FavActivity activity;

    DeleteFavRequestListener(FavActivity  activity) {
        this.activity = activity;
    }

    public void onStart() {
    }

    public void onProgress(int byteCount, int totalSize, int headerCount) {
    }

    /**
     * A null result is ignored with no toast; a missing result or message key throws
     * JSONException, which is only printed, so the list and the screen stay unchanged.
     */
    public void onCompleted(int requestCode, JSONObject result, String error_msg, int totals) {
        try {
            if (result != null) {
                int results = result.getInt("result");
                String messages = result.getString("message");
                if (results == 1) {
                    // 删除成功后重新加载喜欢列表
                    activity.favlist.clear();
                    activity.getfavlist();
                }
                Toast.makeText(activity.context, messages, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
