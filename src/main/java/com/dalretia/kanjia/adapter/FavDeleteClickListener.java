/*
 * Delete handler for a favourites row. It removes the item from the list right away, switches to
 * the empty-state views when nothing is left, and then sends a GET to the Favorites del endpoint,
 * whose reply goes to FavDeleteResponseListener.
 */
package com.dalretia.kanjia.adapter;

import android.view.View;

import com.loopj.android.http.tools.RequestManager;
import com.dalretia.kanjia.data.FavData;
import com.dalretia.kanjia.main.MainApp;
import com.dalretia.kanjia.net.JsonRequest;

import java.util.List;

class FavDeleteClickListener implements View.OnClickListener {
    final FavAdapter adapter;
    private final List favList;
    private final int position;

    FavDeleteClickListener(FavAdapter adapter, List favList, int position) {
        this.adapter = adapter;
        this.favList = favList;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        String goods_id = null;
        String user_id = null;
        // If the position is out of range, nothing is removed and goods_id and user_id stay null,
        // so the URL below carries the text "null" for both.
        if (favList.size() > position) {
            goods_id = ((FavData) favList.get(position)).getGoods_id();
            user_id = MainApp.getAppInstance().getUser_id();
            favList.remove(position);
            adapter.notifyDataSetChanged();
        }

        // This runs even when nothing was removed, so an already empty list also shows the
        // no-items view.
        if (favList.size() == 0) {
            adapter.item_no.setVisibility(View.VISIBLE);
            adapter.item_manage.setVisibility(View.GONE);
        }

        //URL
        String url = JsonRequest.HOST + "m=Favorites&a=del&goods_id="
                + goods_id + "&user_id=" + user_id;
        // Passing this lets the reply reach the adapter through the listener's parent field.
        RequestManager.getInstance(adapter.context).get(url,
                new FavDeleteResponseListener(this), 0);
    }
}
