package com.dalretia.kanjia.bean;

/**
 * A coupon of a cart event. choose is the server's (or the dialog's) selection, userChoose marks
 * a choice the user made; received marks an option already claimed.
 */
public class EventCouponBean {
	/**
	 * Coupon id as text; compare it as a string.
	 */
	private String couponId;
	private String title;
	private String prompt;
	/**
	 * Primitive flags: any key missing from the reply reads as false, so an unsent choose means
	 * not chosen.
	 */
	private boolean choose;
	private boolean userChoose;
	private boolean received;

	public String getCouponId() {
		return couponId;
	}

	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPrompt() {
		return prompt;
	}

	public void setPrompt(String prompt) {
		this.prompt = prompt;
	}

	public boolean isChoose() {
		return choose;
	}

	public void setChoose(boolean choose) {
		this.choose = choose;
	}

	public boolean isUserChoose() {
		return userChoose;
	}

	public void setUserChoose(boolean userChoose) {
		this.userChoose = userChoose;
	}

	public boolean isReceived() {
		return received;
	}

	public void setReceived(boolean received) {
		this.received = received;
	}
}
