/*
 * Runs a search when Enter is pressed down in the search box, provided the trimmed text is
 * non-empty.
 */
package com.dalretia.kanjia.main;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.dalretia.kanjia.tool.Util;

class SearchKeyListener implements View.OnKeyListener {
	private final SearchResultListFragment fragment;
	SearchKeyListener(SearchResultListFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean flag = false;
		switch (keyCode) {
			case KeyEvent.KEYCODE_ENTER:
				if (KeyEvent.ACTION_DOWN == event.getAction()) {
					String content = fragment.autoTv.getText().toString()
							.trim();
					if (!TextUtils.isEmpty(content)) {
						fragment.listView.setVisibility(View.GONE);
						Util.hidekeyboard(fragment.getActivity(), fragment.autoTv);
						fragment.searchMethod(content);
					}
					// Enter key-down counts as consumed even when the text is empty. Key-up and
					// all other keys return false and go on to default handling.
					flag = true;
				}
				break;
			default:
				break;
		}
		return flag;
	}

}
