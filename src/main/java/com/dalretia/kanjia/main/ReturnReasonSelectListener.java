/*
 * Records the chosen return reason on AskForReturnActivity as selectPosition and shows the
 * matching strList text in returnReasonTV; losing the selection keeps the last choice.
 */
package com.dalretia.kanjia.main;

import android.view.View;
import android.widget.AdapterView;

/**
 * Keeps the chosen return reason's index and shows its text.
 */
class ReturnReasonSelectListener implements AdapterView.OnItemSelectedListener {
	final AskForReturnActivity activity;

	ReturnReasonSelectListener(AskForReturnActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		activity.selectPosition = position;
		// Position indexes strList directly, so strList must hold the selector's items in the same
		// order.
		activity.returnReasonTV.setText(activity.strList.get(position));
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
