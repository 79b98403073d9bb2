/*
 * Bottom dialog callback for a cart special's coupon click. The result code is ignored. On close,
 * when the special view has a callback, its events are saved to MainApp under specialId and the
 * callback refreshes that item.
 */
package com.dalretia.kanjia.main;

import com.dalretia.kanjia.data.BottomDialog;

class SpecialDialogCallback implements BottomDialog.BottomDialogCallBack {

	 final CartSpecialView.CouponClickListener specialHolder;

	SpecialDialogCallback(CartSpecialView.CouponClickListener couponClickListener)
	{
		super();
		this.specialHolder=couponClickListener;
	
	}
	@Override
	public void onResult(int type) {
		
	}

	@Override
	public void closeDialog() {
		if (specialHolder.specialView.callBack != null) {
			MainApp.getAppInstance()
			.setEvents(specialHolder.specialView.specialId,
					specialHolder.specialView.special.events);
			specialHolder.specialView.callBack.updateEventItem(
					specialHolder.specialView,
					specialHolder.specialView.specialId);
		}
		
	}

}
