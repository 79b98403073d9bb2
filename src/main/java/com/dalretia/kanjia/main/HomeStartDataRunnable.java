/*
 * A Runnable that makes the host HomeActivity load its start data; the cast requires that host.
 */
package com.dalretia.kanjia.main;

class HomeStartDataRunnable implements Runnable {

	final GoodsFragment fragment;
	
	HomeStartDataRunnable(GoodsFragment f) {
		fragment = f;
	}
	
	@Override
	public void run() {
		((HomeActivity)fragment.getActivity()).loadStartData();
	}
}
