/*
 * Holds one show-order entry: its texts, counts, thumbnail and full picture URL arrays, and the
 * related goods in gs.
 */
package com.dalretia.kanjia.data;

/**
 * 晒单条目
 */
public class DataShowOrderItem {
	public String shId;
	public String goodsName;
	public String comment;
	public String userName;
	public int favNum;
	public int diffTime;
	public String time;
	public String color;
	public String skusize;
	public String status_text;
	/**
	 * 1 when the user has liked this show-order.
	 */
	public int praise;
	public String[] thumbs;
	public String[] pics;
	public DataGoods gs;
}
