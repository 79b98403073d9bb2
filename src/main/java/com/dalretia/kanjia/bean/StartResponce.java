package com.dalretia.kanjia.bean;

import java.util.List;

/**
 * Start data (m=Other&a=start): customer service contacts, links, the special image ratio
 * (width, height) and the categories for the preference dialog; collect tells whether the user
 * has given preferences already.
 */
public class StartResponce extends BaseBean {
	private String customerPhone;
	private String customerEmail;
	private String about;
	private String myStockUrl;
	/**
	 * Two values, width then height. The shown height is viewWidth * specialWH[1] / specialWH[0];
	 * for example, 1080 * 375 / 750 = 540.
	 */
	private float[] specialWH;
	/**
	 * false means the user has given no preferences yet, so the preference dialog built from cats
	 * is due.
	 */
	private boolean collect;
	private List<CatsResponce> cats;

	public String getCustomerPhone() {
		return customerPhone;
	}

	public void setCustomerPhone(String customerPhone) {
		this.customerPhone = customerPhone;
	}

	public String getCustomerEmail() {
		return customerEmail;
	}

	public void setCustomerEmail(String customerEmail) {
		this.customerEmail = customerEmail;
	}

	public String getAbout() {
		return about;
	}

	public void setAbout(String about) {
		this.about = about;
	}

	public String getMyStockUrl() {
		return myStockUrl;
	}

	public void setMyStockUrl(String myStockUrl) {
		this.myStockUrl = myStockUrl;
	}

	public float[] getSpecialWH() {
		return specialWH;
	}

	public void setSpecialWH(float[] specialWH) {
		this.specialWH = specialWH;
	}

	public boolean isCollect() {
		return collect;
	}

	public void setCollect(boolean collect) {
		this.collect = collect;
	}

	public List<CatsResponce> getCats() {
		return cats;
	}

	public void setCats(List<CatsResponce> cats) {
		this.cats = cats;
	}
}
