/*
 * Parses the classification reply into the fragment's classifys and then calls
 * getTypeSeleType(true). The parse must come first, so the type selection is built from the fresh
 * data.
 */
package com.dalretia.kanjia.main;

import com.dalretia.kanjia.data.ParseJsonData;
import com.dalretia.kanjia.net.JsonObjectHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class ClassifyResponseHandler extends JsonObjectHttpResponseHandler {
	final SpecialGoodsFragment fragment;

	ClassifyResponseHandler(SpecialGoodsFragment specialGoodsFragment) {
		fragment = specialGoodsFragment;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		fragment.classifys = ParseJsonData.parseDataClassify(response);
		fragment.getTypeSeleType(true);
	}
}
