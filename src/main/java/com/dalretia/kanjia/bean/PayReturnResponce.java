/*
 * Carries a payment reply as ten text fields, each with a plain getter and setter. Nothing here
 * computes, checks or orders calls, and whatever BaseBean holds comes along through the
 * superclass.
 */
package com.dalretia.kanjia.bean;

/**
 * Reply of m=Order&a=alipay and m=Order&a=wxpay: the pay number, the Alipay order string or the
 * WeChat request fields, and for a bargain payment the page to show afterwards.
 */
public class PayReturnResponce extends BaseBean {
	private String payno;
	/**
	 * Held as one string, unlike the WeChat request, which is split over the fields from appid
	 * through sign.
	 */
	private String orderInfo;
	private String resultUrl;
	/**
	 * First of the WeChat request fields, which run through sign.
	 */
	private String appid;
	private String partnerId;
	private String prepayid;
	private String noncestr;
	/**
	 * Kept as text, not a number, so it keeps the digits exactly as the server sent them and needs
	 * no parsing here.
	 */
	private String timestamp;
	private String packageValue;
	private String sign;

	public String getPayno() {
		return payno;
	}

	public void setPayno(String payno) {
		this.payno = payno;
	}

	public String getOrderInfo() {
		return orderInfo;
	}

	public void setOrderInfo(String orderInfo) {
		this.orderInfo = orderInfo;
	}

	public String getResultUrl() {
		return resultUrl;
	}

	public void setResultUrl(String resultUrl) {
		this.resultUrl = resultUrl;
	}

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public String getPartnerId() {
		return partnerId;
	}

	public void setPartnerId(String partnerId) {
		this.partnerId = partnerId;
	}

	public String getPrepayid() {
		return prepayid;
	}

	public void setPrepayid(String prepayid) {
		this.prepayid = prepayid;
	}

	public String getNoncestr() {
		return noncestr;
	}

	public void setNoncestr(String noncestr) {
		this.noncestr = noncestr;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getPackageValue() {
		return packageValue;
	}

	public void setPackageValue(String packageValue) {
		this.packageValue = packageValue;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}
}
