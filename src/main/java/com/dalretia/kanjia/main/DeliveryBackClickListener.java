/*
 * Closes DeliveryActivity when its back button is tapped, with no other cleanup.
 */
package com.dalretia.kanjia.main;

import android.view.View;

class DeliveryBackClickListener implements View.OnClickListener
{
	final DeliveryActivity deliveryActivity;

	DeliveryBackClickListener(DeliveryActivity deliveryActivity)
	{
		super();
		this.deliveryActivity=deliveryActivity;
	}

	@Override
	public void onClick(View v) {
		deliveryActivity.finish();
	}
}
