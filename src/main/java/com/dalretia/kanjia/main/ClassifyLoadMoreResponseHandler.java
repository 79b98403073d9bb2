/*
 * Handles the response to a load-more request for classify data. A successful result becomes the
 * fragment's classByCateResponce and is rendered with setAllData. A failure rolls the page counter
 * back to lastnowpage. Both paths clear the fragment's loading flag, and tapping the failure view
 * retries through loadBigPage.
 */
package com.dalretia.kanjia.main;

import android.content.Context;

import com.dalretia.kanjia.bean.ClassifyByCateResponce;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;

import org.apache.http.Header;

class ClassifyLoadMoreResponseHandler extends
FastJsonHttpResponseHandler<ClassifyByCateResponce> {

final ClassifyFragment classifyFragment;

ClassifyLoadMoreResponseHandler(ClassifyFragment classifyFragment,
	Context context, Class<ClassifyByCateResponce> clazz) {
super(context, clazz);
this.classifyFragment=classifyFragment;

}

@Override
public void onSuccess(int statusCode, Header[] headers,
	ClassifyByCateResponce result) {
handleSuccess(statusCode, headers, result);

}

@Override
public void onFailureClick() {
	

	classifyFragment.loadBigPage();
}

@Override
public void onFailure(int statusCode, Header[] headers,
	String responseString, Throwable throwable) {
classifyFragment.handlerNetError();
// Restores the previous page counter, so if the third page fails, nowpage goes from 3 back to
// lastnowpage 2.
classifyFragment.nowpage = classifyFragment.lastnowpage;
classifyFragment.loading = false;

// The fragment's own error handling and rollback run before the base class handles the failure.
super.onFailure(statusCode, headers, responseString, throwable);
}

public void handleSuccess(int statusCode, Header[] headers,
	ClassifyByCateResponce result) {
if (result != null) {

	if (result.success()) {
	  classifyFragment.classByCateResponce = result;
		
		classifyFragment.setAllData( classifyFragment.classByCateResponce);

	} 

	
}
  // Runs for null, unsuccessful and successful results alike, so loading is cleared after every
  // successful response.
  classifyFragment.loading = false;
}

}
