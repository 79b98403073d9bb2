/*
 * Handles the delivery data response for DeliveryActivity. The progress bar is hidden first in
 * every case. A null result, or one without data, shows the failure text. Otherwise the failure
 * text is hidden, the scroll view is shown and the activity's updateView fills it in.
 */
package com.dalretia.kanjia.main;

import android.content.Context;
import android.view.View;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.bean.DeliveryDataResponce;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;

import org.apache.http.Header;

class DeliveryResponseHandler extends
FastJsonHttpResponseHandler<DeliveryDataResponce> {

final DeliveryActivity deliveryActivity;

DeliveryResponseHandler(DeliveryActivity deliveryActivity,
	Context context, Class<DeliveryDataResponce> clazz) {
super(context, clazz);
this.deliveryActivity=deliveryActivity;

}

@Override
public void onSuccess(int statusCode, Header[] headers,
	DeliveryDataResponce result) {
handleSuccess(statusCode, headers, result);
}

public void handleSuccess(int statusCode, Header[] headers,
		DeliveryDataResponce result) {
deliveryActivity.findViewById(R.id.progressBar1).setVisibility(View.GONE);
if(result==null){
	deliveryActivity.findViewById(R.id.tv_fail).setVisibility(View.VISIBLE);
}else{
	// A response that parses but carries no data is treated the same as a missing one.
	if(result.getData()==null){
		deliveryActivity.findViewById(R.id.tv_fail).setVisibility(View.VISIBLE);
	}else{
		deliveryActivity.findViewById(R.id.tv_fail).setVisibility(View.GONE);
		deliveryActivity.findViewById(R.id.scrollView1).setVisibility(View.VISIBLE);
		deliveryActivity.updateView(result);
	}
}
}

}
