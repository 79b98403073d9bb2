/*
 * A hidden long-press switch between server types 1 and 2. It saves the new type under
 * "InnerOrOuter", shows a toast and starts ServerSwitchRestartRunnable on a new thread to restart
 * the app.
 */
package com.dalretia.kanjia.main;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

class GoodsFragmentServerSwitchLongClickListener implements View.OnLongClickListener {

	final GoodsFragment fragment;
	/**
	 * The type in use when the listener was built; a fresh listener must be created to read a
	 * changed value.
	 */
	private final int serverType;
	private final SharedPreferences preferences;

	GoodsFragmentServerSwitchLongClickListener(GoodsFragment f, int l, SharedPreferences p) {
		fragment = f;
		serverType = l;
		preferences = p;
	}

	@Override
	public boolean onLongClick(View v) {
		// Example: 1 becomes 2; 2 or any other value becomes 1.
		int serverType_new = (serverType == 1 ? 2 : 1);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("InnerOrOuter", serverType_new);
		// commit writes synchronously, so the value is stored before the process is killed.
		editor.commit();
		Toast.makeText(fragment.getActivity(), "服务器切换成功，请等待App自动重启！", Toast.LENGTH_LONG).show();
		new Thread(new ServerSwitchRestartRunnable(this)).start();
		// Returning false reports the long press as not consumed.
		return false;
	}

}
