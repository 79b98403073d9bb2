// Stand-in for QuickReturnHeaderHelper of the quickreturnheader library (in its grid-view form),
// which no registry serves: it watches a view in the header of a list or grid while the list
// scrolls, and tells its observer when that view leaves the top of the list and when it returns.
package com.manuelpeinado.quickreturnheader;

import android.view.View;
import android.widget.AbsListView;

public class QuickReturnHeaderHelper {

	public interface GridViewHeadViewChangeObserver {
		void headViewAlrHide(boolean isHide);
	}

	private final AbsListView listView;
	private final View headView;
	private GridViewHeadViewChangeObserver observer;
	private boolean hidden;

	/**
	 * @param headView a view inside a header of listView
	 */
	public QuickReturnHeaderHelper(AbsListView listView, View headView) {
		this.listView = listView;
		this.headView = headView;
	}

	public void setGridViewHeadViewChangeObserver(GridViewHeadViewChangeObserver observer) {
		this.observer = observer;
	}

	/**
	 * To be called from the list's scroll listener. The head view counts as hidden once its top
	 * is above the list's top, or once the list has recycled the header away.
	 */
	public void onScroll() {
		boolean hide;
		if (!headView.isShown()) {
			hide = listView.getChildCount() > 0;
		} else {
			int[] head = new int[2];
			int[] list = new int[2];
			headView.getLocationInWindow(head);
			listView.getLocationInWindow(list);
			hide = head[1] < list[1];
		}
		if (hide != hidden) {
			hidden = hide;
			if (observer != null) {
				observer.headViewAlrHide(hide);
			}
		}
	}
}
