/*
 * Loads the category tree for SearchClassifyFragment: the parsed array is stored in the fragment's
 * classifys field, passed to showData, and then the loading layout is hidden.
 */
package com.dalretia.kanjia.main;

import android.view.View;

import com.dalretia.kanjia.data.ParseJsonData;
import com.dalretia.kanjia.net.JsonObjectHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class ClassifyDataResponseHandler extends JsonObjectHttpResponseHandler {

	private final SearchClassifyFragment fragment;

	ClassifyDataResponseHandler(SearchClassifyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
                          JSONObject response) {
		// Stored on the fragment before display because the left-list and tab listeners later
		// index classifys by position.
		fragment.classifys = ParseJsonData.parseDataClassify(response);
		fragment.showData(fragment.classifys);
		fragment.layoutLoading.setVisibility(View.GONE);
	}
}
