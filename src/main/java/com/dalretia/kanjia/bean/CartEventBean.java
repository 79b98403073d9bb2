package com.dalretia.kanjia.bean;

import java.util.List;

/**
 * An event of a cart special: its title row, the coupons to choose from and the coupons
 * (options) that can be claimed.
 */
public class CartEventBean {
	private String title;
	private String label;
	private String prompt;
	/**
	 * Primitive, so a missing show key reads as false.
	 */
	private boolean show;
	/**
	 * Either list is null when its key is absent, so code that walks them must check first; both
	 * hold the same coupon type.
	 */
	private List<EventCouponBean> coupons;
	private List<EventCouponBean> options;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getPrompt() {
		return prompt;
	}

	public void setPrompt(String prompt) {
		this.prompt = prompt;
	}

	public boolean isShow() {
		return show;
	}

	public void setShow(boolean show) {
		this.show = show;
	}

	public List<EventCouponBean> getCoupons() {
		return coupons;
	}

	public void setCoupons(List<EventCouponBean> coupons) {
		this.coupons = coupons;
	}

	public List<EventCouponBean> getOptions() {
		return options;
	}

	public void setOptions(List<EventCouponBean> options) {
		this.options = options;
	}
}
