/*
 * Applies the server's answer to a sale-reminder request to the fragment's remind button. Result
 * "1" sets or clears the reminder by the remindType given at construction. Result "2" forces the
 * set state. enabl is 0 in the set state and 1 in the cleared state, and every non-null reply
 * toasts the server message.
 */
package com.dalretia.kanjia.main;

import android.content.Context;
import android.widget.Toast;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.bean.BaseBean;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;

import org.apache.http.Header;

class SaleRemindResponseHandler extends FastJsonHttpResponseHandler {
	final SpecialGoodsFragment fragment;

	private final int remindType;

	SaleRemindResponseHandler(SpecialGoodsFragment fragment, Context context, Class clas, int remindType) {
		super(context, clas);
		this.fragment = fragment;
		this.remindType = remindType;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, Object response) {
		BaseBean responce = (BaseBean) response;
		applyRemindResult(statusCode, headers, responce);
	}

	public void applyRemindResult(int statusCode, Header[] headers, BaseBean bean) {
		if (bean != null) {
			if (bean.getResult().equals("1")) {
				if (remindType == 1) {
					fragment.tvSaleRemind.setBackgroundResource(R.drawable.sale_reminded_selector);
					fragment.tvSaleRemind.setText("已设提醒");
					fragment.enabl = 0;
				} else if (remindType == 0) {
					fragment.tvSaleRemind.setBackgroundResource(R.drawable.sale_remind_selector);
					fragment.tvSaleRemind.setText("开售提醒");
					fragment.enabl = 1;
				}
			} else if (bean.getResult().equals("2")) {
				fragment.tvSaleRemind.setBackgroundResource(R.drawable.sale_reminded_selector);
				fragment.tvSaleRemind.setText("已设提醒");
				fragment.enabl = 0;
			}
			Toast.makeText(fragment.mActivity, bean.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
}
