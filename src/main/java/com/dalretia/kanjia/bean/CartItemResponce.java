/*
 * Response body for cart details: prices as doubles, counts as ints, a coupon price as a string,
 * an invoice flag, share strings, and lists of promotions and specials. getCutPrice turns the
 * coupon string into a float.
 */
package com.dalretia.kanjia.bean;

import com.dalretia.kanjia.util.StringUtils;

import java.util.List;

/**
 * 获取购物车细节的响应对象
 */
public class CartItemResponce extends BaseBean {
	/**
	 * Held as a double here, while CartBean keeps totalPrice as an int.
	 */
	private double totalPrice;
	private String payTime;
	private double goodsPrice;
	private double flashPrice;
	private int nopayCount;
	private int isSale;
	private int nopayGoodsNum;
	private int num;
	private String couponPrice;
	private boolean invoice;
	private String[] shareData;
	private List<DataPromotion> activitys;
	private List<CartSpecilal> specials;

	public int getIsSale() {
		return this.isSale;
	}

	public void setIsSale(int isSale) {
		this.isSale = isSale;
	}

	public int getNum() {
		return this.num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public double getGoodsPrice() {
		return this.goodsPrice;
	}

	public void setGoodsPrice(double goodsPrice) {
		this.goodsPrice = goodsPrice;
	}

	public double getFlashPrice() {
		return this.flashPrice;
	}

	public void setFlashPrice(double flashPrice) {
		this.flashPrice = flashPrice;
	}

	/**
	 * Example: a couponPrice of "5.5" gives 5.5f. Whenever StringUtils.isEmpty reports the string
	 * empty, the result is 0.0F. Any other non-numeric text makes Float.parseFloat throw
	 * NumberFormatException.
	 */
	public float getCutPrice() {
		return StringUtils.isEmpty(getCouponPrice()) ? 0.0F : Float.parseFloat(getCouponPrice());
	}

	public String getCouponPrice() {
		return this.couponPrice;
	}

	/**
	 * The parameter is named promoteInfo, but it sets couponPrice, which getCutPrice reads.
	 */
	public void setCouponPrice(String promoteInfo) {
		this.couponPrice = promoteInfo;
	}

	public double getTotalPrice() {
		return this.totalPrice;
	}

	public void setTotalPrice(double totalPrice) {
		this.totalPrice = totalPrice;
	}

	public int getNopayCount() {
		return this.nopayCount;
	}

	public void setNopayCount(int nopayCount) {
		this.nopayCount = nopayCount;
	}

	public int getNopayGoodsNum() {
		return this.nopayGoodsNum;
	}

	public void setNopayGoodsNum(int nopayGoodsNum) {
		this.nopayGoodsNum = nopayGoodsNum;
	}

	public String getPayTime() {
		return this.payTime;
	}

	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}

	public boolean isInvoice() {
		return this.invoice;
	}

	public void setInvoice(boolean invoice) {
		this.invoice = invoice;
	}

	public String[] getShareData() {
		return this.shareData;
	}

	public void setShareData(String[] shareData) {
		this.shareData = shareData;
	}

	public List<DataPromotion> getActivitys() {
		return this.activitys;
	}

	public void setActivitys(List<DataPromotion> activitys) {
		this.activitys = activitys;
	}

	public List<CartSpecilal> getSpecials() {
		return this.specials;
	}

	public void setSpecials(List<CartSpecilal> specials) {
		this.specials = specials;
	}
}
