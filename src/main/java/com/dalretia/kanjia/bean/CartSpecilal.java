/*
 * Groups one cart special: its id and name with two lists, events of CartEventBean and goods of
 * GoodsData. Both lists are null until set and are returned by reference, so edits through a
 * getter change this object.
 */
package com.dalretia.kanjia.bean;

import java.util.List;

/**
 * One special (activity group) of the cart reply: its goods and its events.
 */
public class CartSpecilal {
	private String specialId;
	private String specialName;
	private List<CartEventBean> events;
	private List<GoodsData> goods;

	public String getSpecialId() {
		return specialId;
	}

	public void setSpecialId(String specialId) {
		this.specialId = specialId;
	}

	public String getSpecialName() {
		return specialName;
	}

	public void setSpecialName(String specialName) {
		this.specialName = specialName;
	}

	public List<CartEventBean> getEvents() {
		return events;
	}

	public void setEvents(List<CartEventBean> events) {
		this.events = events;
	}

	public List<GoodsData> getGoods() {
		return goods;
	}

	public void setGoods(List<GoodsData> goods) {
		this.goods = goods;
	}
}
