/*
 * Edits an order remark and an optional invoice text. onCreate pre-fills edt1 from the "remark"
 * extra; when "is_invoice" is true it shows the checked icon, reveals the invoice section and
 * fills edt2 from "invoice". Ticking, closing and confirming are handled by separate listener
 * classes that receive this activity. saveInvoiceState writes ischeck as 1 or 0, together with
 * type, str_invoice and str_remark as they currently stand, to the "com.dalretia.kanjia.main.user"
 * preferences.
 */
package com.dalretia.kanjia.main;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalretia.kanjia.R;

public class RemarkActivity extends BaseActivity {

	TextView text_box;

	boolean is_invoice, ischeck;

	EditText edt1, edt2;

	String str_invoice, str_remark;

	int type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.remark_view);
		text_box = (TextView) findViewById(R.id.textView1);
		edt1 = (EditText) findViewById(R.id.edt1);
		edt2 = (EditText) findViewById(R.id.edt2);
		initView();
		text_box.setOnClickListener(new InvoiceCheckListener(this));
		findViewById(R.id.img_back).setOnClickListener(new RemarkCloseListener(this));
		findViewById(R.id.txt_manage).setOnClickListener(onClickListener);
		findViewById(R.id.button_go).setOnClickListener(onClickListener);
	}

	void initView() {
		edt1.setText(getIntent().getStringExtra("remark"));
		is_invoice = getIntent().getBooleanExtra("is_invoice", false);
		// ischeck starts equal to the incoming flag; InvoiceCheckListener works from it.
		if (is_invoice) {
			Drawable righ = getResources().getDrawable(R.drawable.order_invoicebox_press);
			righ.setBounds(0, 0, righ.getMinimumWidth(), righ.getMinimumHeight());
			text_box.setCompoundDrawables(righ, null, null, null);
			ischeck = true;

			findViewById(R.id.layout_hide).setVisibility(View.VISIBLE);
			edt2.setText(getIntent().getStringExtra("invoice"));

		} else {
			ischeck = false;
		}
	}

	final void saveInvoiceState() {
		// MODE_MULTI_PROCESS exists only above API 10, so older devices fall back to MODE_PRIVATE.
		int tempMode = Build.VERSION.SDK_INT > 10 ? Activity.MODE_MULTI_PROCESS : Activity.MODE_PRIVATE;
		int invoice = ischeck ? 1 : 0;
		SharedPreferences user = getSharedPreferences("com.dalretia.kanjia.main.user", tempMode);
		SharedPreferences.Editor edit = user.edit();
		edit.putInt("invoice", invoice);
		edit.putInt("invoice_type", type);
		edit.putString("str_invoice", str_invoice);
		edit.putString("str_remark", str_remark);
		// commit writes synchronously; its boolean result is not checked.
		edit.commit();
	}

	/**
	 * One listener instance serves both txt_manage and button_go, so it has to tell them apart by
	 * view.
	 */
	android.view.View.OnClickListener onClickListener = new RemarkConfirmListener(this);
}
