/*
 * Closes the date dialog and writes the picked entry of the activity's arr into the best-time
 * field. position must be a valid index into arr.
 */
package com.dalretia.kanjia.main;

import android.view.View;
import android.widget.AdapterView;

class DatePickItemClickListener implements AdapterView.OnItemClickListener {
	final UserAddrDetailActivity activity;

	DatePickItemClickListener(UserAddrDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		activity.dialog_date.dismiss();
		activity.editText5.setText(activity.arr[position]);
	}
}
