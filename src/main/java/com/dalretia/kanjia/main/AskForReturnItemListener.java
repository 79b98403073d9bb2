/*
 * Reacts to taps in AskForReturnActivity2's image list by opening the activity's dialog, then
 * clearing ImageLoader's memory cache and requesting garbage collection.
 */
package com.dalretia.kanjia.main;

import android.view.View;
import android.widget.AdapterView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**处理 添加图片的列表的点击事件*/
class AskForReturnItemListener implements AdapterView.OnItemClickListener
{
	final AskForReturnActivity2 activity;
	
	AskForReturnItemListener(AskForReturnActivity2 activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
		long arg3)
	{
		
		// Only the last position reacts. With three bitmaps only pos 2 passes, and an empty list
		// ignores every tap.
		if (activity.bitmapList.size() > 0 && pos == activity.bitmapList.size() - 1)
		{
			if(!MainApp.getAppInstance().isMax())
			{
				activity.showDialog();
				/**
				 * 回收图片空间 清空消耗内存
				 */
				ImageLoader.getInstance().clearMemoryCache();
				System.gc();
			}
		}
	}
	
}
