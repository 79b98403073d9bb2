package com.dalretia.kanjia.main;

/**
 * Hides the soft keyboard for the promotion screen when run.
 */
class HideInputRunnable implements Runnable {
	final PromotionDetailActivity activity;
	HideInputRunnable(PromotionDetailActivity a) {
		this.activity = a;
	}

	/**
	 * Posting this defers closeInput to the handler's thread and a later turn.
	 */
	@Override
	public void run() {
		activity.closeInput();
	}
}
