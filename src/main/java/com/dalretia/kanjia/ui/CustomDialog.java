/*
 * Dialog subclass whose static createDialog builds one with the CustomProgressDialog style and the
 * customprogressdialog layout, centers its window and keeps it in a static field. setMessage
 * writes to tv_loadingmsg on that most recently created dialog, not necessarily on this instance,
 * and returns it. setTitile returns it unchanged.
 */
package com.dalretia.kanjia.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dalretia.kanjia.R;

public class CustomDialog extends Dialog {
	/**
	 * Holds the last dialog made by createDialog; each call replaces it.
	 */
	private static CustomDialog customProgressDialog = null;
	Context context;
	CheckBox checkBox;

	public CustomDialog(Context context) {
		super(context);
		this.context = context;
	}

	public CustomDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	} 

	public static CustomDialog createDialog(Context context) {
		customProgressDialog = new CustomDialog(context, R.style.CustomProgressDialog);
		customProgressDialog.setContentView(R.layout.customprogressdialog);
		customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		return customProgressDialog;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (customProgressDialog == null) {
			return;
		}
	}

	public CustomDialog setTitile(String strTitle) {
		return customProgressDialog;
	}

	public CustomDialog setMessage(String strMessage) {
		// findViewById returns null when the layout has no such view, which is why the result is
		// checked before use.
		TextView tvMsg = (TextView) customProgressDialog.findViewById(R.id.tv_loadingmsg);
		
		if (tvMsg != null) {
			tvMsg.setText(strMessage);
		}
		
		return customProgressDialog;
	}

	
}
