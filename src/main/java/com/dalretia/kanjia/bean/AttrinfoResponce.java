package com.dalretia.kanjia.bean;

import com.dalretia.kanjia.R;

/**
 * 获取属性配置的响应对象
 */
public class AttrinfoResponce extends BaseBean {

	/**
	 * The remaining fields are declared as the R.string type, not as String.
	 */
	public int invoice;

	/**
	 * R.string is the generated resource-ID holder class, so text from a response cannot be held
	 * in these fields as a String.
	 */
	public R.string invoice_title;

	public R.string share_price_text;

	public R.string share_text;

	public R.string share_count;

	public R.string share_reward;

	public R.string getShare_reward() {
		return share_reward;
	}

	public void setShare_reward(R.string share_reward) {
		this.share_reward = share_reward;
	}

	public R.string getShare_count() {
		return share_count;
	}

	public void setShare_count(R.string share_count) {
		this.share_count = share_count;
	}

	public R.string getShare_text() {
		return share_text;
	}

	public void setShare_text(R.string share_text) {
		this.share_text = share_text;
	}

	public R.string getShare_price_text() {
		return share_price_text;
	}

	public void setShare_price_text(R.string share_price_text) {
		this.share_price_text = share_price_text;
	}

	public int getInvoice() {
		return invoice;
	}

	public void setInvoice(int invoice) {
		this.invoice = invoice;
	}

	public R.string getInvoice_title() {
		return invoice_title;
	}

	public void setInvoice_title(R.string invoice_title) {
		this.invoice_title = invoice_title;
	}
}
