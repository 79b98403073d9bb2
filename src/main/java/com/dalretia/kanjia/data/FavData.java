/*
 * Holds one liked goods in private fields behind getters and setters, plus a public DataGoods that
 * no method here sets. The colour and size accessors are named getColor and getSkuSize but
 * setAttr_color and setAttr_skuSize. Because of this, tools that pair getters with setters by name
 * treat them as separate properties.
 */
package com.dalretia.kanjia.data;

/**
 * 喜欢的商品
 */
public class FavData {
	private String collect_id;
	private String goods_id;
	private String user_id;
	private String good_name;
	private String good_thumb;
	private String price;
	private String status_text;
	private String attr_color;
	private String attr_skuSize;
	public DataGoods dsg;

	public String getCollect_id() {
		return collect_id;
	}

	public void setCollect_id(String collect_id) {
		this.collect_id = collect_id;
	}

	public String getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getGood_name() {
		return good_name;
	}

	public void setGood_name(String good_name) {
		this.good_name = good_name;
	}

	public String getGood_thumb() {
		return good_thumb;
	}

	public void setGood_thumb(String good_thumb) {
		this.good_thumb = good_thumb;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getStatus_text() {
		return status_text;
	}

	public void setStatus_text(String status_text) {
		this.status_text = status_text;
	}

	/**
	 * Reads attr_color. Its setter is setAttr_color, so the two do not share one property name.
	 */
	public String getColor() {
		return attr_color;
	}

	public void setAttr_color(String attr_color) {
		this.attr_color = attr_color;
	}

	/**
	 * Reads attr_skuSize. Its setter is setAttr_skuSize, a different property name.
	 */
	public String getSkuSize() {
		return attr_skuSize;
	}

	public void setAttr_skuSize(String attr_skuSize) {
		this.attr_skuSize = attr_skuSize;
	}
}
