/*
 * Login reply fields layered on BaseResponce, all private strings with plain accessors.
 * Numeric-looking values such as myStock, myWealth, sharePrice, newStock and level stay as text,
 * so callers parse them and must handle null or non-numeric content. No accessor transforms a
 * value; each getter returns exactly what its setter stored.
 */
package com.dalretia.kanjia.bean;

public class LoginResponce extends BaseResponce {
	private String uid;
	private String hxId;
	private String hxPsd;
	private String headIcon;//头像图片
	private String coinPop;
	private String myStock;//我的金币数量
	private String myWealth;//我的财富
	private String sharePrice;
	private String newStock;
	private String level;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getHxId() {
		return hxId;
	}

	public void setHxId(String hxId) {
		this.hxId = hxId;
	}

	/**
	 * Returns the stored string unchanged; no masking or encoding happens in this class.
	 */
	public String getHxPsd() {
		return hxPsd;
	}

	public void setHxPsd(String hxPsd) {
		this.hxPsd = hxPsd;
	}

	public String getHeadIcon() {
		return headIcon;
	}

	public void setHeadIcon(String headIcon) {
		this.headIcon = headIcon;
	}

	public String getCoinPop() {
		return coinPop;
	}

	public void setCoinPop(String coinPop) {
		this.coinPop = coinPop;
	}

	public String getMyStock() {
		return myStock;
	}

	public void setMyStock(String myStock) {
		this.myStock = myStock;
	}

	public String getMyWealth() {
		return myWealth;
	}

	public void setMyWealth(String myWealth) {
		this.myWealth = myWealth;
	}

	public String getSharePrice() {
		return sharePrice;
	}

	public void setSharePrice(String sharePrice) {
		this.sharePrice = sharePrice;
	}


	public String getNewStock() {
		return newStock;
	}

	public void setNewStock(String newStock) {
		this.newStock = newStock;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}
}
