/*
 * Handles the server reply to an order delete request. The order object is captured from the
 * adapter's list at construction, so the later removal targets that object even if indices have
 * shifted since. A result of 1 removes it, the server message is toasted either way, the list is
 * refreshed, and an emptied list shows no_layout and hides item_manage.
 */
package com.dalretia.kanjia.adapter;

import android.view.View;
import android.widget.Toast;

import com.dalretia.kanjia.bean.OrderListData;
import com.loopj.android.http.tools.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteOrderRequestListener implements RequestListener {
	final OrderAdapter adapter;

	private final OrderListData order;

	DeleteOrderRequestListener(OrderAdapter adapter, int position) {
		this.adapter = adapter;
		// Null if the position is already past the list end when the listener is made.
		this.order = position < adapter.ordsList.size() ? adapter.ordsList.get(position) : null;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onProgress(int progress, int fileSize, int percent) {

	}

	@Override
	public void onCompleted(int statusCode, JSONObject response, String result, int requestId) {
		if (response != null) {
			try {
				if (response.getInt("result") == 1) {
					// Removes the order that was at the stored position when the delete was requested.
					adapter.ordsList.remove(order);
				}
				Toast.makeText(adapter.context, response.getString("message"), Toast.LENGTH_SHORT)
						.show();
				adapter.notifyDataSetChanged();
				if (adapter.ordsList.size() == 0) {
					adapter.no_layout.setVisibility(View.VISIBLE);
					adapter.item_manage.setVisibility(View.GONE);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
