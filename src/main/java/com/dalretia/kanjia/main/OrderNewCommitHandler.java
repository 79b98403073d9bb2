/*
 * Handles the order-commit response for OrderNewActivity, handing the progress dialog to the base
 * handler. On success, handleAddResult calls successCreatOrder with the orderSource and orderType
 * kept from construction. A failed response toasts its message and a null one toasts a parse
 * error; both reset commitIsOk to false.
 */
package com.dalretia.kanjia.main;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.bean.AddResponce;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;

import org.apache.http.Header;

class OrderNewCommitHandler extends FastJsonHttpResponseHandler
{
	final OrderNewActivity activity;
	
	private final int orderSource, orderType;
	
	OrderNewCommitHandler(OrderNewActivity activity, Context cxt, Class<?> class11, Dialog dialog, int orderSource, int orderType)
	{
		super(cxt, class11, dialog);
		this.activity = activity;
		this.orderSource = orderSource;
		this.orderType = orderType;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, Object responce)
	{
		handleAddResult(statusCode, headers, (AddResponce) responce);
	}
	
	/**订单提交返回结果*/
	public void handleAddResult(int statusCode, Header[] headers, AddResponce responce)
	{
		if (responce != null)
		{
			if (responce.success())
			{
				// couponCode is cleared before successCreatOrder runs, so that call already sees
				// it empty.
				activity.couponCode = "";
				activity.successCreatOrder(orderSource, orderType, responce);
			}
			else
			{
				Toast.makeText(activity, responce.getMessage(), Toast.LENGTH_SHORT).show();
				activity.commitIsOk = false;
			}
		}
		else
		{
			Toast.makeText(activity, activity.getString(R.string.date_parse_wrong), Toast.LENGTH_SHORT).show();
			activity.commitIsOk = false;
		}
		
	}
	
}
