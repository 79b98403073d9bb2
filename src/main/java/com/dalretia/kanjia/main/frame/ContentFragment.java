package com.dalretia.kanjia.main.frame;

import android.support.v4.app.Fragment;
import android.widget.Toast;

/**
 * Base of the fragments that fill the content area of a screen, such as the tabs of MainActivity.
 */
public class ContentFragment extends Fragment {

	/**
	 * Call only while attached. Once detached, getActivity() gives null.
	 */
	public void showToast(String msg) {
		Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
	}
}
