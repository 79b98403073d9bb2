package com.dalretia.kanjia.bean;

/**
 * The WeChat payment in progress, kept on MainApp until WeChat answers.
 */
public class WxPayBean {
	private String orderNo;
	private String resultUrl;
	/**
	 * resultUrl matters only when bargain is true, since the pay reply names it for bargain
	 * payments.
	 */
	private boolean bargain;

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getResultUrl() {
		return resultUrl;
	}

	public void setResultUrl(String resultUrl) {
		this.resultUrl = resultUrl;
	}

	public boolean isBargain() {
		return bargain;
	}

	public void setBargain(boolean bargain) {
		this.bargain = bargain;
	}
}
