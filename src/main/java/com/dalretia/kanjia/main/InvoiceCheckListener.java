/*
 * Toggles the invoice checkbox on RemarkActivity. Each tap flips ischeck, swaps the box drawable
 * between pressed and plain, shows or hides layout_hide, and copies the new state into is_invoice.
 */
package com.dalretia.kanjia.main;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.dalretia.kanjia.R;

// invoice 发票check的时候
class InvoiceCheckListener implements View.OnClickListener {

	private final RemarkActivity activity;

	InvoiceCheckListener(RemarkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		if (!activity.ischeck) {
			Drawable d = activity.getResources().getDrawable(
					R.drawable.order_invoicebox_press);
			// setCompoundDrawables draws with the drawable's own bounds, so they are set to its
			// minimum size; without bounds the icon would not appear.
			d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
			activity.text_box.setCompoundDrawables(d, null, null, null);
			activity.ischeck = true;

			activity.findViewById(R.id.layout_hide).setVisibility(View.VISIBLE);
		} else {
			Drawable d = activity.getResources().getDrawable(
					R.drawable.order_invoicebox);
			d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
			activity.text_box.setCompoundDrawables(d, null, null, null);
			activity.ischeck = false;

			activity.findViewById(R.id.layout_hide).setVisibility(View.GONE);
		}

		// Placed after both branches so is_invoice always equals the new ischeck.
		activity.is_invoice = activity.ischeck;

	}
}
