/*
 * Handles clicks on the share list. With shareType 1 and a callback, it reports the mapped choice
 * and closes the dialog. Otherwise it runs clickMethod on mDataGs if that is set, or else on
 * mDataSp, and then closes the dialog.
 */
package com.dalretia.kanjia.data;

import android.view.View;
import android.widget.AdapterView;

class ShareItemClickListener implements AdapterView.OnItemClickListener {
	final ShareDialog shareDialog;
	
	 private final ShareDialog.ShareDialogCallBack callBack;
	    private final boolean useItemIndex;
	    private final int shareType;
	    /**
	     * Holds a 1-based item number for each row. It must cover every clickable row whenever
	     * shareType is 1 or 2 or useItemIndex is set.
	     */
	    private final int[] positions;
		ShareItemClickListener(ShareDialog shrD, int st, ShareDialog.ShareDialogCallBack shrDba, int[] pos, boolean uid) {
			useItemIndex=uid;
			positions=pos;
			shareType=st;
			callBack=shrDba;
			shareDialog = shrD;
		}
	/**
	 * 分享列表的点击
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View arg1, int position,
			long id) {
		if (shareType == 1 && callBack != null) {
			// With positions {3,5}, clicking row 1 gives 5-1 = 4, which goes to onResult.
			int choice = positions[position] - 1;
			callBack.onResult(choice);
			shareDialog.closeDialog();
		} else {
			// onResult is called here without a null check. Position is then replaced by the
			// 0-based choice, so for positions {3,5} and row 1 the calls below see position 4.
			if (shareType == 2) {
				int tempPos = positions[position] - 1;
				callBack.onResult(tempPos);
				position = tempPos;
			}
			if (shareDialog.mDataGs != null) {
				shareDialog.clickMethod(shareDialog.context, position, shareDialog.mDataGs,
						shareDialog.mDataGs.gsDisplayType, shareType);
			} else if (shareDialog.mDataSp != null) {
				// Trace for row 1 with positions {3,5}: type 2 passes 4+1 = 5, other types pass
				// positions[1] = 5, and without useItemIndex the value is position+1.
				if (useItemIndex){
					shareDialog.clickMethod(shareDialog.context, shareType == 2 ? position + 1 : positions[position], shareDialog.mDataSp,
							shareDialog.mDataSp.type);
				}else{
					shareDialog.clickMethod(shareDialog.context, position + 1, shareDialog.mDataSp,
							shareDialog.mDataSp.type);
				}
			}
			// The dialog closes even if neither data object is set and no clickMethod ran.
			shareDialog.closeDialog();
		}
	}
}
