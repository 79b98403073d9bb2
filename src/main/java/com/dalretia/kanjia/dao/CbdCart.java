/*
 * A greenDAO entity: CbdCartDao reads each row into it through the ten-argument constructor, in
 * column order, and writes it back through the getters. The id is null for a row not yet stored;
 * after an insert the DAO sets it to the new row id.
 */
package com.dalretia.kanjia.dao;

/**
 * Entity mapped to table CBD_CART: one goods item of a user's cart (color and size hold the
 * chosen indexes as text, isSele is 1 for selected).
 */
public class CbdCart {

	/**
	 * A Long, so null can mean no row yet; the int fields cannot be null and map to NOT NULL
	 * columns.
	 */
	private Long id;
	private int goodsId;
	private String goodsName;
	private String imgUrl;
	private String color;
	private String size;
	private int num;
	private int specId;
	private String userId;
	private int isSele;

	public CbdCart() {
	}

	public CbdCart(Long id) {
		this.id = id;
	}

	/**
	 * The argument order follows columns 0 to 9, which readEntity relies on when it passes cursor
	 * values by position.
	 */
	public CbdCart(Long id, int goodsId, String goodsName, String imgUrl, String color, String size, int num,
			int specId, String userId, int isSele) {
		this.id = id;
		this.goodsId = goodsId;
		this.goodsName = goodsName;
		this.imgUrl = imgUrl;
		this.color = color;
		this.size = size;
		this.num = num;
		this.specId = specId;
		this.userId = userId;
		this.isSele = isSele;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public int getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(int goodsId) {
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

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public int getSpecId() {
		return specId;
	}

	public void setSpecId(int specId) {
		this.specId = specId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public int getIsSele() {
		return isSele;
	}

	public void setIsSele(int isSele) {
		this.isSele = isSele;
	}
}
