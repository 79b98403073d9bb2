/*
 * Plain holder for one browse-history entry: the goods id, name, image URL and price, all kept as
 * text with getters and setters.
 */
package com.dalretia.kanjia.data;

/**
 * One goods of the browse history.
 */
public class HistoryInfo {
	private String goodsId;
	private String goodsName;
	private String imgUrl;
	/**
	 * A string, not a number, so parse it before doing any arithmetic on the price.
	 */
	private String crazyPrice;

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getCrazyPrice() {
		return crazyPrice;
	}

	public void setCrazyPrice(String crazyPrice) {
		this.crazyPrice = crazyPrice;
	}
}
