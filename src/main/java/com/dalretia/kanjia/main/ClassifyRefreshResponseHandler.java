/*
 * Handles the response to a classify refresh request and passes a loading view to the base
 * handler. A successful result replaces the fragment's classByCateResponce and is rendered with
 * setAllData. When isload is false, the bottom layout and scroll view are then emptied and a
 * footer view is added. Tapping the failure view retries through loadBigPage.
 */
package com.dalretia.kanjia.main;

import android.content.Context;
import android.view.View;

import com.dalretia.kanjia.bean.ClassifyByCateResponce;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;

import org.apache.http.Header;

class ClassifyRefreshResponseHandler extends
FastJsonHttpResponseHandler<ClassifyByCateResponce> {

final ClassifyFragment classifyFragment;

ClassifyRefreshResponseHandler(ClassifyFragment classifyFragment,
	Context context, Class<ClassifyByCateResponce> clazz, View loading) {
super(context, clazz, loading);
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

/**
 * Unlike the load-more handler, this one leaves the fragment's loading flag as it is.
 */
public void handleSuccess(int statusCode, Header[] headers,
	ClassifyByCateResponce result) {
if (result != null) {

	if (result.success()) {
	  classifyFragment.classByCateResponce = result;
		classifyFragment.setAllData( classifyFragment.classByCateResponce);

		// This runs after setAllData, so it clears whatever those containers hold once the new
		// data has been applied.
		if (  classifyFragment.isload == false) {
		  classifyFragment.bottomLayuout.removeAllViews();
		  classifyFragment.scrollView1.removeAllViews();
		  classifyFragment.addFootView();
		}
	} 
}
}

}
