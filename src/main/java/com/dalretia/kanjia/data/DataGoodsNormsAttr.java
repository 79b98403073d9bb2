package com.dalretia.kanjia.data;

/**
 * One spec of a goods: its id, colour and size, price and stock.
 */
public class DataGoodsNormsAttr {
	/**
	 * Matched by DataGoodsNorms.getAttr. A repeated id hides the later attr.
	 */
	public int specId;
	public String color;
	public String size;
	public float price;
	public int stockNum;
}
