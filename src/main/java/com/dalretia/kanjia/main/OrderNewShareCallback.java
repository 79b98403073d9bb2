/*
 * Share-dialog callback for OrderNewActivity that calls commitOrder(1, tag) after checking for the
 * needed app on tags 0 and 2.
 */
package com.dalretia.kanjia.main;

import com.dalretia.kanjia.data.ShareDialog;
import com.dalretia.kanjia.tool.Util;

/**回调*/
class OrderNewShareCallback implements ShareDialog.ShareDialogCallBack
{
	final OrderNewActivity activity;
	
	OrderNewShareCallback(OrderNewActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onResult(int tag)
	{
		
		if (tag == 0)
		{
			// 微信
			if (!Util.isWXAppInstalledAndSupported(activity, activity.api))
			{
				return;
			}
		}
		else if (tag == 2)
		{
			// For tag 2, a missing app also triggers Util.isExistWxOrQQ before returning. Other
			// tags commit without any check.
			if (!Util.checkApkExist(activity))
			{
				Util.isExistWxOrQQ(activity, 2);
				return;
			}
		}
		activity.commitOrder(1, tag);
		
	}
	
	@Override
	public void shareState(int shareState)
	{
	}
	
	@Override
	public void closeDialog()
	{
	}
	
}
