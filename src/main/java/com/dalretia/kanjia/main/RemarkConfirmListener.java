/*
 * Confirm button for RemarkActivity: collects the remark, the invoice text and an invoice type,
 * returns them with is_invoice as a result bundle, then saves the invoice state and finishes.
 */
package com.dalretia.kanjia.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalretia.kanjia.tool.Util;

class RemarkConfirmListener implements View.OnClickListener {
		private final RemarkActivity activity;
		RemarkConfirmListener(RemarkActivity activity){
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.str_remark = activity.edt1.getText().toString().trim();
			// An unchecked box yields an empty invoice string.
			activity.str_invoice = activity.ischeck ? activity.edt2.getText().toString()
					.trim() : "";
			// 修改发票状态
			if (activity.ischeck
					&& Util.isEmpty(activity.edt2.getText().toString()
					.trim())){
				// Checked with empty text gives type 1 and checked with text gives type 2; an
				// unchecked box leaves type unchanged.
				activity.type = 1;
			}

			else if (activity.ischeck
					&& !Util.isEmpty(activity.edt2.getText().toString()
					.trim())){
				activity.type = 2;
			}

			Intent back = new Intent();
			Bundle data = new Bundle();
			data.putString("remark", activity.str_remark);
			data.putString("invoice", activity.str_invoice);
			data.putBoolean("is_invoice", activity.is_invoice);
			data.putInt("invoice_type", activity.type);
			back.putExtras(data);
			// -1 is Activity.RESULT_OK.
			activity.setResult(-1, back);
			activity.saveInvoiceState();
			activity.finish();
		}
	}
