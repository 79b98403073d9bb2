/*
 * When run, finishes the OrderNewActivity reached through the parent remove listener; it is posted
 * to the activity's handler.
 */
package com.dalretia.kanjia.main;

class OrderNewFinishRunnable implements Runnable
{
	final OrderNewRemoveItemListener parent;
	
	OrderNewFinishRunnable(OrderNewRemoveItemListener parent)
	{
		this.parent = parent;
	}
	
	@Override
	public void run()
	{
		parent.activity.finish();
	}
	
}
