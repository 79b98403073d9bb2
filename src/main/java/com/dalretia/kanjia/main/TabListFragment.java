package com.dalretia.kanjia.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalretia.kanjia.R;

/**
 * A page with its own title bar laid over the host screen: its back button closes the host, and
 * taps on its empty parts stop at it.
 */
public class TabListFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Not attached here, since the fragment manager adds the view to the container itself.
		View view = inflater.inflate(R.layout.tab_list, container, false);
		// Consumes taps on empty parts so they do not reach the host views underneath.
		view.setOnClickListener(new EmptyClickListener(this));
		view.findViewById(R.id.btn_back).setOnClickListener(new FinishClickListener2(this));
		return view;
	}
}
