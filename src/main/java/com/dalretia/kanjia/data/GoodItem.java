package com.dalretia.kanjia.data;

/**
 * A goods line of a delivery.
 */
public class GoodItem {
	public String gsName;
	public String gsImgUrl;
	/**
	 * Price and count are ints, so a price held here has no fractional part.
	 */
	public int gsPrice;
	public int gsNum;
}
