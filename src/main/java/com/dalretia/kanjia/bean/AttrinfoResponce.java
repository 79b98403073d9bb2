/*
 * Carries attribute config values from the server: an invoice flag stored as an int, an invoice
 * title and four share strings. Fields are public and also have getters and setters, so callers
 * may use either way and both see the same value.
 */
package com.dalretia.kanjia.bean;

/**
 * 获取属性配置的响应对象
 */
public class AttrinfoResponce extends BaseBean {

	/**
	 * An int rather than a boolean, so callers compare it against a number.
	 */
	public int invoice;

	public String invoice_title;

	public String share_price_text;

	public String share_text;

	/**
	 * Kept as a string, so it has to be parsed before it can be used as a count.
	 */
	public String share_count;

	public String share_reward;

	public String getShare_reward() {
		return share_reward;
	}

	public void setShare_reward(String share_reward) {
		this.share_reward = share_reward;
	}

	public String getShare_count() {
		return share_count;
	}

	public void setShare_count(String share_count) {
		this.share_count = share_count;
	}

	public String getShare_text() {
		return share_text;
	}

	public void setShare_text(String share_text) {
		this.share_text = share_text;
	}

	public String getShare_price_text() {
		return share_price_text;
	}

	public void setShare_price_text(String share_price_text) {
		this.share_price_text = share_price_text;
	}

	public int getInvoice() {
		return invoice;
	}

	public void setInvoice(int invoice) {
		this.invoice = invoice;
	}

	public String getInvoice_title() {
		return invoice_title;
	}

	public void setInvoice_title(String invoice_title) {
		this.invoice_title = invoice_title;
	}
}
