/*
 * Holds one special as five strings: id, image, title, discount text and sale time. No field is
 * parsed or checked here, so a missing key stays null and each caller must handle that.
 */
package com.dalretia.kanjia.bean;

/**
 * One special of a foreground list: its id, image, title, discount text and sale time.
 */
public class ForegroundItemBean {
	private String specialId;
	private String imgUrl;
	private String title;
	/**
	 * The discount is kept as display text, not as a number.
	 */
	private String flashDown;
	/**
	 * The sale time is plain text with no format enforced.
	 */
	private String saleTime;

	public String getSpecialId() {
		return specialId;
	}

	public void setSpecialId(String specialId) {
		this.specialId = specialId;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getFlashDown() {
		return flashDown;
	}

	public void setFlashDown(String flashDown) {
		this.flashDown = flashDown;
	}

	public String getSaleTime() {
		return saleTime;
	}

	public void setSaleTime(String saleTime) {
		this.saleTime = saleTime;
	}
}
